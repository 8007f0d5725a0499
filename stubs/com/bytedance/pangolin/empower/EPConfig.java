// Stand-in for the micro-game SDK's settings: the host's listener of the reward videos (may be null).
package com.bytedance.pangolin.empower;

import com.bytedance.pangolin.empower.ad.callback.AdVideoEventCallback;

public class EPConfig {
    private final AdVideoEventCallback adVideoEventCallback;

    public EPConfig(AdVideoEventCallback adVideoEventCallback) {
        this.adVideoEventCallback = adVideoEventCallback;
    }

    public AdVideoEventCallback getAdVideoEventCallback() {
        return adVideoEventCallback;
    }
}
