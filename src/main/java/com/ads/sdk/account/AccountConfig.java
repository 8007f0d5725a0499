/*
 * Holds the app id and key that sign-in needs as public static fields; isEnabled returns true only
 * when both are non-empty.
 */
package com.ads.sdk.account;

import android.text.TextUtils;

/**
 * The WeChat sign-in settings. None is configured in this build, so sign-in is off.
 */
public class AccountConfig {
    public static String wxAppId = "";
    public static String wxAppKey = "";

    public static boolean isEnabled() {
        return !TextUtils.isEmpty(wxAppId) && !TextUtils.isEmpty(wxAppKey);
    }
}
