// Stand-in for the micro-game SDK: what the host hears of a mini app's reward video.
package com.bytedance.pangolin.empower.ad.callback;

public interface AdVideoEventCallback {
    void onAdShow();

    void onSkippedVideo();

    void onVideoError();

    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

    void onVideoComplete();

    void onAdClose();

    void onAdVideoBarClick();
}
