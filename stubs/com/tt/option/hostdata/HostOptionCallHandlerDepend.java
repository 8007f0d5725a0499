// Stand-in for the mini-app runtime: the host's option-call handler that the runtime reads from the host registry.
package com.tt.option.hostdata;

public interface HostOptionCallHandlerDepend {
}
