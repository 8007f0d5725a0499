/*
 * Static log front whose methods write to android.util.Log only while the shared flag is on; log,
 * debug and d all write at debug level.
 */
package app.core.base.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * The app's log, written only while the log switch (DebugActivity, read at start-up) is on.
 */
public class LogUtils {
    /**
     * False until setEnabled(true) is called, so nothing is logged by default.
     */
    private static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void log(String tag, Object... msg) {
        d(tag, msg);
    }

    public static void d(String tag, Object... msg) {
        if (enabled) Log.d(tag, join(msg));
    }

    public static void debug(String tag, Object... msg) {
        d(tag, msg);
    }

    public static void info(String tag, Object... msg) {
        if (enabled) Log.i(tag, join(msg));
    }

    public static void warn(String tag, Object... msg) {
        if (enabled) Log.w(tag, join(msg));
    }

    public static void print(String tag, CharSequence msg) {
        if (enabled) Log.i(tag, msg.toString());
    }

    /**
     * Each argument goes through String.valueOf and the parts are joined by spaces, e.g. ("id", 3,
     * null) gives "id 3 null".
     */
    private static String join(Object... msg) {
        String[] parts = new String[msg.length];
        for (int i = 0; i < msg.length; i++) {
            parts[i] = String.valueOf(msg[i]);
        }
        return TextUtils.join(" ", parts);
    }
}
