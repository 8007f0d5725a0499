// Stand-in for the Pangle ad SDK: a loaded reward video, shown as the shared ad stand-in's plain ad page. Closing it
// after it showed verifies the reward and completes the video; tapping the ad asks the user to confirm the download of
// the app it offers (nothing is fetched: a confirmed download finishes with 0 bytes).
package com.bykv.vk.openvk;

import android.app.Activity;

import app.prompt.DownloadConfirmActivity;
import core.sdk.ad.AdRequest;
import core.sdk.ad.FullScreenAd;

public class TTRdVideoObject extends FullScreenAd {
    private final VfSlot slot;
    private RdVrInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private Activity activity;

    TTRdVideoObject(VfSlot slot) {
        super(new AdRequest.AdRequestBuilder().setSlotId(slot.codeId).build());
        this.slot = slot;
    }

    public void setRdVrInteractionListener(RdVrInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void showRdVideoVr(Activity activity) {
        this.activity = activity;
        show(activity);
    }

    @Override
    protected void onShown() {
        if (listener != null) listener.뒈();
    }

    @Override
    protected void onClicked() {
        if (listener != null) listener.뤠();
        final TTAppDownloadListener download = downloadListener;
        if (download != null) {
            final String fileName = slot.codeId + ".apk";
            DownloadConfirmActivity.start(activity, fileName, new Runnable() {
                @Override
                public void run() {
                    download.쿼(0L, fileName, slot.codeId);
                }
            });
        }
    }

    @Override
    protected void onClosed(boolean afterShow) {
        if (listener == null) return;
        if (afterShow) {
            // Completion and the reward both come only at close, and the reward is always
            // verified; the real SDK reports completion when playback ends and can report a failed
            // verification. The skip and play-failure callbacks are never called here.
            listener.쿼(true, slot.rewardAmount, slot.rewardName);
            listener.궤();
        }
        listener.쿼();
    }

    public interface RdVrInteractionListener {
        /** Shown. */
        void 뒈();

        /** Skipped. */
        void 쮀();

        /** The video failed to play. */
        void 쭤();

        /** The reward is verified. */
        void 쿼(boolean rewardVerify, int rewardAmount, String rewardName);

        /** The video completed. */
        void 궤();

        /** Closed. */
        void 쿼();

        /** The ad's bar was tapped. */
        void 뤠();
    }
}
