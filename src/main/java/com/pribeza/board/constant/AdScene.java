/*
 * Lists the app's ad placements. Each constant pairs the scene id passed to AdRequest's
 * setAdSceneId with the Chinese description passed to setAdSceneDesc, as ExitActivity does for
 * NATIVE_RESULT_BACK.
 */
package com.pribeza.board.constant;

/**
 * The app's ad places: the scene id the ad SDK is asked with, and its description for reports.
 */
public enum AdScene {
    NATIVE_INTERNAL("native_internal", "应用内信息流"),
    NATIVE_EXTERNAL("native_external", "应用外信息流"),
    NATIVE_RESULT_BACK("native_result_back", "结果页返回信息流"),
    NATIVE_INTERNAL_FEEDS("native_internal_feeds", "主页信息流1"),
    NATIVE_INTERNAL_FEEDS_2("native_internal_feeds_2", "主页信息流2"),
    NATIVE_EXTERNAL_FEEDS("native_external_feeds", "锁屏信息流1"),
    NATIVE_EXTERNAL_FEEDS_2("native_external_feeds_2", "锁屏信息流2"),
    REWARD_VIDEO_INTERNAL("reward_video_internal", "应用内激励视频"),
    INTERACTION_PICTURE_INTERNAL("interaction_picture_internal", "图片结果页插屏");

    private final String adSceneId;
    /**
     * Readable label sent with the request alongside the id.
     */
    private final String adSceneDesc;

    AdScene(String adSceneId, String adSceneDesc) {
        this.adSceneId = adSceneId;
        this.adSceneDesc = adSceneDesc;
    }

    public String getAdSceneId() {
        return adSceneId;
    }

    public String getAdSceneDesc() {
        return adSceneDesc;
    }
}
