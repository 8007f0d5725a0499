/*
 * Writes messages to the Android log at info level under the given tag.
 */
package app.miniapp.core;

import android.util.Log;

public final class CoreLogger {
    private CoreLogger() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
