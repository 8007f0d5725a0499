/*
 * Reads the stored feed switch; it reads false until a refresh has stored a value.
 */
package app.sdk.remote.config;

import app.service.config.remote.SwitchConfig;

/** The server's switch for the news tab's feed, kept by {@link SwitchConfig#refresh()}. */
public class FeedSwitch {
    public static boolean isFeedEnabled() {
        return SwitchConfig.sp().getBoolean(SwitchConfig.KEY_FEED, false);
    }
}
