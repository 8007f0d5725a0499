// Stand-in for the Pangle ad SDK (not served): its entry; always ready, nothing is fetched.
package com.bykv.vk.openvk;

public final class TTVfSdk {
    private static final TTVfManager MANAGER = new TTVfManager();

    private TTVfSdk() {
    }

    public static TTVfManager getVfManager() {
        return MANAGER;
    }
}
