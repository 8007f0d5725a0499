/*
 * Tells whether Build.MANUFACTURER equals TARGET_MANUFACTURER, ignoring letter case, so upper or
 * mixed case still matches.
 */
package app.common.lib.util;

import android.os.Build;

public class RomUtils {
    /** The ROM whose wallpaper preview needs the image with the top margin (MainActivity.startKeepLive). */
    public static final String TARGET_MANUFACTURER = "vivo";

    public static boolean isTargetRom() {
        return TARGET_MANUFACTURER.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
