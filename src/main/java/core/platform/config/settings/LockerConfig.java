/*
 * Reads the lock-screen interval from the stored external-ad config.
 */
package core.platform.config.settings;

import sdk.config.SettingsManager;

/** The lock-screen feed's setting from the external-ad config. */
public class LockerConfig {
    /** Minutes between two lock-screen feeds; below 0 the feed is off. */
    public static int getLockerIntervalMinutes() {
        // A missing key gives -1, so the feed stays off until the config sets it.
        return SettingsManager.config().optInt("lockerInterval", -1);
    }
}
