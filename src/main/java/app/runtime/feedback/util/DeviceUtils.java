/*
 * Gives the feedback runtime two device facts: the status bar height, taken from the shared
 * status-bar helper, and whether the maker reports itself as Xiaomi.
 */
package app.runtime.feedback.util;

import android.content.Context;
import android.os.Build;

import app.common.lib.util.StatusBarUtils;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }

    /** Whether the device is a Xiaomi one, whose MIUI system has its own dark status-bar text flag. */
    public static boolean isMiui() {
        // Build.MANUFACTURER is compared without regard to case, so "xiaomi" also counts.
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
