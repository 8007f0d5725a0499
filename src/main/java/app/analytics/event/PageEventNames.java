/*
 * Snake_case event-name strings grouped by screen and feature. Each value is spelled exactly as
 * its constant name in lower case, so a name can be found from either form. App-start, speed-up,
 * install, low-power and quit names sit in the nested LifecycleEventNames interface; the rest are
 * direct members. Interface fields are implicitly public static final, so fields written without
 * final behave the same as those written with it.
 */
package app.analytics.event;

public interface PageEventNames {

    /**
     * Member interfaces are implicitly public and static, so LifecycleEventNames can be imported
     * on its own and its names used without the outer prefix.
     */
    interface LifecycleEventNames {
        // 应用启动
        String APP_START="app_start";

        /**
         * The speed-up, install, uninstall and low-power flows follow a click_*_btn, show_* and
         * show_*_result pattern; the speed-up flow uses show_phone_speed_detail where the others
         * have a plain show_ name.
         */
        String SHOW_MAIN="show_main";
        String SHOW_PHONE_SPEED_DETAIL="show_phone_speed_detail";
        String SHOW_PHONE_SPEED_RESULT="show_phone_speed_result";
        String CLICK_INSTALL_APP_BTN="click_install_app_btn";
        String  CLICK_PHONE_SPEED_BTN="click_phone_speed_btn";
        String  CLICK_LOW_POWER_BTN="click_low_power_btn";
        String  CLICK_UNINSTALL_APP_BTN="click_uninstall_app_btn";
        String SHOW_UNINSTALL_APP_RESULT="show_uninstall_app_result";
        String SHOW_LOW_POWER_RESULT="show_low_power_result";
        String SHOW_INSTALL_APP_RESULT="show_install_app_result";
        String SHOW_UNINSTALL_APP="show_uninstall_app";
        String SHOW_INSTALL_APP="show_install_app";
        String PULL_LIVE="pull_live";
        String SHOW_LOW_POWER="show_low_power";
        String SHOW_AUTO_PERMISSION_WALL_PAPER="show_auto_permission_wall_paper";
        String SET_AUTO_PERMISSION_WALL_PAPER_SUCCEED="set_auto_permission_wall_paper_succeed";

        //退出app 相关
        String QUIT_APP_TRIGGER="quit_app_trigger";
        String ACTIVE_BACKGROUND_PROCESS="active_background_process";
        String QUIT_APP_SHOW_PAGE="quit_app_show_page";
        String QUIT_APP_SHOW_AD="quit_app_show_ad";
        String QUIT_APP_ACTION="quit_app_action";



    }

    /**
     * CLICK_SEARCH, CLICK_HOT_SEARCH, CLICK_SEARCH_BUTTON and CLICK_SEARCH_TASK are four distinct
     * strings, not aliases of one another.
     */
    final String CLICK_SEARCH = "click_search";
    final String CLICK_HOT_SEARCH = "click_hot_search";
    final String CLICK_SEARCH_BUTTON = "click_search_button";
    final String CLICK_WEATHER = "click_weather";
    /**
     * click_add_country is a separate string from click_add_city and click_main_add_city further
     * down.
     */
    final String CLICK_ADD_COUNTRY = "click_add_country";
    /**
     * Each show_ name for a home tab or interface has a matching name further down with the same
     * stem plus _time: news, video, matting, novels and online earning.
     */
    final String SHOW_VIDEO_TAB = "show_video_tab";
    final String CLICK_VIDEO_SECTION = "click_video_section";
    final String SHOW_MATTING_TAB = "show_matting_tab";
    final String CLICK_BACKGROUND = "click_background";
    final String CLICK_CHOOSE = "click_choose";
    final String SHOW_PHOTO_ALBUM = "show_photo_album";
    final String SHOW_PICTURE_EDITING = "show_picture_editing";
    final String SHOW_PICTURE_RESULTS_PAGE = "show_picture_results_page";
    final String SHOW_NOVELS_INTERFACE = "show_novels_interface";
    final String SHOW_ONLINE_EARNING_TAB = "show_online_earning_tab";
    final String CLICK_PROFILE = "click_profile";
    final String CLICK_SET = "click_set";
    final String SHOW_SETTING = "show_setting";
    final String CLICK_WITHDRAW = "click_withdraw";
    final String CLICK_COLLECT_GOLD_COINS = "click_collect_gold_coins";
    final String CLICK_SEARCH_TASK = "click_search_task";
    final String CLICK_BROWSE_INFORMATION = "click_browse_information";
    final String CLICK_READ_NOVELS = "click_read_novels";
    final String CLICK_WATCH_VIDEOS = "click_watch_videos";
    final String CLICK_IDIOM_RICHMAN = "click_idiom_richman";
    final String CLICK_GOLD_COIN_ELIMINATE = "click_gold_coin_eliminate";

    // 字体设置
    final String CLICK_SETUP_TYPEFACE = "click_setup_typeface";
    /**
     * SETUP_TYPEFACE drops the click_ prefix of the name above it, so the two are different event
     * names.
     */
    final String SETUP_TYPEFACE = "setup_typeface";

    // 加速、降温详情页关闭
    final String CLICK_CLOSE_FROM_PHONE_SPEED_DETAIL = "click_close_from_phone_speed_detail";
    /**
     * The cool-detail close name has no matching show_ name in this interface, unlike the
     * speed-detail one.
     */
    final String CLICK_CLOSE_FROM_PHONE_COOL_DETAIL = "click_close_from_phone_cool_detail";

    // 天气相关公共事件
    final String CLICK_SEARCHED_CITY = "click_searched_city";
    final String CLICK_ADD_CITY = "click_add_city";
    final String CLICK_DELETE_CITY = "click_delete_city";
    final String CLICK_SET_DEFAULT = "click_set_default";
    final String CLICK_HOT_CITY = "click_hot_city";
    final String CLICK_LOCATE_CITY = "click_locate_city";
    final String SHOW_MANAGE_CITY_PAGE = "show_manage_city_page";
    final String SHOW_CHOOSE_CITY_PAGE = "show_choose_city_page";

    final String CLICK_DESKTOP_FLOAT = "click_desktop_float";
    final String SHOW_DESKTOP_FLOAT = "show_desktop_float";
    final String SHOW_LOCK_FEEDS = "show_lock_feeds";
    final String CLICK_LOCK_FEEDS_BUTTON = "click_lock_feeds_button";
    final String CLICK_GOLD_COIN_FARM ="click_gold_coin_farm";
    /**
     * CLICK_MAIN_ADD_CITY is a different string from CLICK_ADD_CITY in the weather group, so the
     * two entry points report under separate names.
     */
    final String CLICK_MAIN_ADD_CITY = "click_main_add_city";
    final String CLICK_MAIN_BACK_TO_WEATHER = "click_main_back_to_weather";
    final String CLICK_MAIN_REFRESH = "click_main_refresh";
    final String CLICK_MAIN_BACK_TO_TOP = "click_main_back_to_top";
    /**
     * PICTURE_NAME, like CONTENT_ID, CONTENT_LOAD and POSITION below, lacks the show_, click_ or
     * trigger_ prefix that its neighbours carry.
     */
    final String PICTURE_NAME = "picture_name";
    final String CLICK_FUNCTION_AREA = "click_function_area";

    // 背景图片预览与编辑
    final String CLICK_BACKGROUND_MAIN_PICTURE = "click_background_main_picture";
    final String CLICK_PREVIEW_EFFECT = "click_preview_effect";
    final String CLICK_PREVIEW_CHOOSE = "click_preview_choose";
    final String CLICK_PICTURE_EDITING_PICTURE = "click_picture_editing_picture";
    /**
     * The value keeps the spelling perserve, matching its constant; changing it would change the
     * reported event name.
     */
    final String CLICK_PICTURE_EDITING_PERSERVE = "click_picture_editing_perserve";
    final String CLICK_PICTURE_EDITING_ADD_PICTURE = "click_picture_editing_add_picture";
    final String CLICK_SHARE = "click_share";

    /**
     * The five trigger_page_from_*_popup names cover the home, switch-network, unlock, charge and
     * unplug popups. These are the same five popup families that have show, click, no-prompt, page
     * and ad names at the end of the interface.
     */
    final String TRIGGER_POPUP_CONFIG_NULL = "trigger_popup_config_null";
    final String TRIGGER_PAGE_FROM_HOME_POPUP = "trigger_page_from_home_popup";
    final String TRIGGER_PAGE_FROM_SWITCH_NETWORK_POPUP = "trigger_page_from_switch_network_popup";
    final String TRIGGER_PAGE_FROM_UNLOCK_POPUP = "trigger_page_from_unlock_popup";
    final String TRIGGER_PAGE_FROM_CHARGE_POPUP = "trigger_page_from_charge_popup";
    final String TRIGGER_PAGE_FROM_UNPLUG_POPUP = "trigger_page_from_unplug_popup";

    // 开机页事件
    final String SPLASH_FINISH = "splash_finish";
    /**
     * All launch-page names share the splash_ prefix, and the ad-permission names are split into
     * check, request result and request done.
     */
    final String SPLASH_FINAL_GO_NEXT = "splash_final_go_next";
    final String SPLASH_HOME_OUT = "splash_home_out";
    final String SPLASH_GO_NEXT_TIMEOUT = "splash_go_next_timeout";
    final String SPLASH_BLOCK_GO_NEXT_BY_PAUSE = "splash_block_go_next_by_pause";
    final String SPLASH_CHECK_AD_PERMISSION = "splash_check_ad_permission";
    final String SPLASH_REQUEST_AD_PERMISSION_RESULT = "splash_request_ad_permission_result";
    final String SPLASH_REQUEST_AD_PERMISSION_DONE = "splash_request_ad_permission_done";
    /**
     * CLICK_ADVERTISEMENT is grouped with the splash names but does not carry their prefix.
     */
    final String CLICK_ADVERTISEMENT = "click_advertisement";

    // 首页新闻事件
    final String SHOW_NEWS_TAB = "show_news_tab";
    final String CLICK_NEWS_SECTION = "click_news_section";
    final String CONTENT_ID = "content_id";
    final String CONTENT_LOAD = "content_load";
    final String POSITION = "position";
    final String CLICK_CONTENT = "click_content";

    // 首页新闻
    final String SHOW_NEWS_TAB_TIME = "show_news_tab_time";

    // 首页视频
    final String SHOW_VIDEO_TAB_TIME = "show_video_tab_time";
    final String SHOW_MATTING_TAB_TIME = "show_matting_tab_time";

    // 首页短篇小说
    final String SHOW_NOVELS_INTERFACE_TIME = "show_novels_interface_time";

    // 网赚
    final String SHOW_ONLINE_EARNING_TAB_TIME = "show_online_earning_tab_time";


    // 定位事件
    final String LOCATE_FAIL = "locate_fail";
    /**
     * Location outcomes are two separate names rather than one name with a result property.
     */
    final String LOCATE_SUCCESS = "locate_success";

    // 网络切换、解锁弹窗
    String SHOW_SWITCH_NETWORK_POPUP="show_switch_network_popup";
    /**
     * Each popup family here and below has five names: show_X_popup, click_X_popup,
     * click_no_prompt_from_X_popup, show_page_from_X_popup and show_ad_from_X_popup. The families
     * are switch network, unlock, charge, unplug and home.
     */
    String CLICK_SWITCH_NETWORK_POPUP="click_switch_network_popup";
    String SHOW_PAGE_FROM_SWITCH_NETWORK_POPUP="show_page_from_switch_network_popup";
    String CLICK_NO_PROMPT_FROM_SWITCH_NETWORK_POPUP="click_no_prompt_from_switch_network_popup";
    String SHOW_AD_FROM_SWITCH_NETWORK_POPUP="show_ad_from_switch_network_popup";
    /**
     * INSERT_PHOTO_AD_SHOW sits inside the switch-network and unlock block but follows neither
     * popup pattern.
     */
    String INSERT_PHOTO_AD_SHOW="insert_photo_ad_show";
    String SHOW_AD_FROM_UNLOCK_POPUP="show_ad_from_unlock_popup";
    String SHOW_PAGE_FROM_UNLOCK_POPUP="show_page_from_unlock_popup";
    String CLICK_NO_PROMPT_FROM_UNLOCK_POPUP="click_no_prompt_from_unlock_popup";
    String SHOW_UNLOCK_POPUP="show_unlock_popup";
    String CLICK_UNLOCK_POPUP="click_unlock_popup";

    // 充电弹窗
    String SHOW_CHARGE_POPUP="show_charge_popup";
    String CLICK_CHARGE_POPUP="click_charge_popup";
    String CLICK_NO_PROMPT_FROM_CHARGE_POPUP="click_no_prompt_from_charge_popup";
    String SHOW_PAGE_FROM_CHARGE_POPUP="show_page_from_charge_popup";
    String SHOW_AD_FROM_CHARGE_POPUP="show_ad_from_charge_popup";

    // 拔电弹窗
    String SHOW_UNPLUG_POPUP="show_unplug_popup";
    String CLICK_UNPLUG_POPUP="click_unplug_popup";
    String CLICK_NO_PROMPT_FROM_UNPLUG_POPUP="click_no_prompt_from_unplug_popup";
    String SHOW_PAGE_FROM_UNPLUG_POPUP="show_page_from_unplug_popup";
    String SHOW_AD_FROM_UNPLUG_POPUP="show_ad_from_unplug_popup";

    // home 弹窗
    String SHOW_HOME_POPUP="show_home_popup";
    String CLICK_HOME_POPUP="click_home_popup";
    String CLICK_NO_PROMPT_FROM_HOME_POPUP="click_no_prompt_from_home_popup";
    String SHOW_PAGE_FROM_HOME_POPUP="show_page_from_home_popup";
    String SHOW_AD_FROM_HOME_POPUP="show_ad_from_home_popup";

}
