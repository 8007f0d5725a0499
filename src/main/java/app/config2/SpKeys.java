/*
 * Key names for stored settings and cached state. Every value is distinct, so no two constants
 * address the same entry. Renaming a value stops the code from finding data already stored under
 * the old key.
 */
package app.config2;

/**
 * Casing differs: some keys are lower-case "sp_key_", some upper-case "SP_KEY_", and two have no
 * prefix. Copy each value exactly, because keys are compared as exact strings.
 */
public interface SpKeys {
    String todayStrKey = "sp_key_today_str";
    String firstEnterMainKey = "sp_key_first_enter_main";
    String enterMainTimesKey = "sp_key_enter_main_times";
    /**
     * Differs from externalGuideShowTimeKey only by the trailing "s", so the two are easy to swap
     * by mistake.
     */
    String externalGuideShowTimesKey = "sp_key_external_guide_show_times";
    String externalGuideShowTimeKey = "sp_key_external_guide_show_time";
    String boardCacheKey = "board_cache";
    String settingsNotificationSwitchKey = "sp_key_settings_notification_switch";
    String settingsAdSwitchKey = "sp_key_settings_ad_switch";
    String cityListKey = "sp_key_city_list";
    String weatherCacheKey = "weather_cache";
    String defaultCityWeatherKey = "sp_key_default_city_weather";
    String shownLocationCorrectConfirmKey = "sp_key_shown_location_correct_confirm";
    /**
     * Likewise paired with interstitialAdShowTimeKey just above, again differing only by "s".
     */
    String interstitialAdShowTimeKey = "sp_key_interstitial_ad_show_time";
    String interstitialAdShowTimesKey = "sp_key_interstitial_ad_show_times";
    String interstitialAdTodayStrKey = "sp_key_interstitial_ad_today_str";
    String notificationRedDotKey = "SP_KEY_NOTIFICATION_RED_DOT";

    String externalNeverNotifyKey = "SP_KEY_EXTERNAL_NEVER_NOTIFY";
    String recentChannelKey = "SP_KEY_RECENT_CHANNEL";
    String hasAutoStartAccKey = "sp_key_has_auto_start_acc";
    String lockerFeedsShowTimeKey = "SP_KEY_LOCKER_FEEDS_SHOW_TIME";
    String mattingFingerGuideShownKey = "SP_KEY_MATTING_FINGER_GUIDE_SHOWED";
    String novelGuideKey = "sp_key_novel_guide";
    String baiDuFeedsUuidKey = "SP_KEY_BAI_DU_FEEDS_UUID";
}
