/*
 * Implements HostOptionCallHandlerDepend without declaring any members of its own.
 */
package app.host.service.option;

import com.tt.option.hostdata.HostOptionCallHandlerDepend;

public class OptionCallHandler implements HostOptionCallHandlerDepend {
}
