// Stand-in for the mini-app runtime's logger: writes to Android's log.
package com.tt.miniapphost;

import android.util.Log;

public final class AppBrandLogger {
    private AppBrandLogger() {
    }

    public static void d(String tag, Object... messages) {
        Log.d(tag, join(messages));
    }

    public static void i(String tag, Object... messages) {
        Log.i(tag, join(messages));
    }

    public static void e(String tag, Object... messages) {
        Log.e(tag, join(messages));
    }

    /** Logs a stack at an android.util.Log priority. */
    public static void stacktrace(int priority, String tag, StackTraceElement[] stack) {
        StringBuilder text = new StringBuilder();
        for (StackTraceElement element : stack) {
            text.append("\tat ").append(element).append('\n');
        }
        Log.println(priority, tag, text.toString());
    }

    private static String join(Object[] messages) {
        StringBuilder text = new StringBuilder();
        for (Object message : messages) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(message instanceof Throwable ? Log.getStackTraceString((Throwable) message) : String.valueOf(message));
        }
        return text.toString();
    }
}
