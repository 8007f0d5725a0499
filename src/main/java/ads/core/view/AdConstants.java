/*
 * Shared constants for the ad layer: operation names (load, show, hide, destroy, create),
 * container action names, and event names for video, interstitial and banner ads, plus numeric
 * codes. As interface fields they are implicitly public static final.
 */
package ads.core.view;

public interface AdConstants {
    String KEY_GAME_BANNER_AD_STYLE = "key.game.banner.ad.style";
    int CODE_0 = 0;
    int CODE_1 = 1;
    /**
     * Compile-time constants like these are copied into calling classes, so changing a value needs
     * those callers recompiled.
     */
    String LOAD = "load";
    String SHOW = "show";
    String HIDE = "hide";
    String DESTROY = "destroy";
    String CREATE = "create";
    String REMOVE_AD_CONTAINER = "removeAdContainer";
    String INSERT_AD_CONTAINER = "insertAdContainer";
    String UPDATE_AD_CONTAINER = "updateAdContainer";
    String ON_STUFF_OVER_VIDEO_VISIBILITY_SHOULD_CHANGE = "onStuffOverVideoVisibilityShouldChange";

    /**
     * Video ad event names; interstitial and banner ads each have one state-change event below.
     */
    String ON_VIDEO_AD_ERROR = "onVideoAdError";
    String ON_VIDEO_AD_LOAD = "onVideoAdLoad";
    String ON_VIDEO_AD_START = "onVideoAdStart";
    String ON_VIDEO_AD_END = "onVideoAdEnded";
    String ON_VIDEO_AD_CLOSE = "onVideoAdClose";
    String ON_VIDEO_AD_STATE_CHANGE = "onVideoAdStateChange";
    String ON_VIDEO_REQUEST_FULL_SCREEN = "onVideoRequestFullScreen";
    String ON_VIDEO_EXIT_FULL_SCREEN = "onVideoExitFullScreen";

    String ON_INTERSTITIAL_AD_STATE_CHANGE = "onInterstitialAdStateChange";

    String ON_BANNER_AD_STATE_CHANGE = "onBannerAdStateChange";

    int CODE_1000 = 1000;
    int CODE_1001 = 1001;
    int CODE_1002 = 1002;
    int CODE_1003 = 1003;
    int CODE_1004 = 1004;
    int CODE_1005 = 1005;
    int CODE_1006 = 1006;
    int CODE_1007 = 1007;
    int CODE_1008 = 1008;

    int CODE_2001 = 2001;

    int CODE_2002 = 2002;

    int CODE_2003 = 2003;

    int CODE_2005 = 2005;


    int CODE_30 = 30;

}
