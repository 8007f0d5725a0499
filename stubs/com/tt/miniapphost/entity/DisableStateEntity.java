// Stand-in for the mini-app runtime: the host's answer that a mini app may not start, with the reason shown.
package com.tt.miniapphost.entity;

public class DisableStateEntity {
    public final String hint;

    public DisableStateEntity(String hint) {
        this.hint = hint;
    }
}
