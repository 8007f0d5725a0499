// Stand-in for the Pangle ad SDK: loads a reward video at once (the shared ad stand-in's plain ad page).
package com.bykv.vk.openvk;

public class TTVfNative {
    public void loadRdVideoVr(VfSlot slot, RdVideoVfListener listener) {
        // Never fails and answers before returning, unlike the real asynchronous load.
        listener.쿼(new TTRdVideoObject(slot));
        listener.쿼();
    }

    public interface RdVideoVfListener {
        /** The load failed. */
        void 쿼(int code, String message);

        /** The video is cached. */
        void 쿼();

        /** The video is loaded. */
        void 쿼(TTRdVideoObject ad);
    }
}
