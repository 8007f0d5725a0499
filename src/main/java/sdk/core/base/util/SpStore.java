/*
 * Wraps one private SharedPreferences file of the app. open and getInstance both build a new
 * wrapper on every call. String reads default to empty, and every write is applied in the
 * background.
 */
package sdk.core.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import sdk.core.base.AppContext;

/**
 * A named SharedPreferences file of the app.
 */
public class SpStore {
    private final SharedPreferences prefs;

    private SpStore(String name) {
        // The file is opened here, so AppContext.get() must already return a context before the
        // first wrapper is made.
        prefs = AppContext.get().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SpStore open(String name) {
        return new SpStore(name);
    }

    public static SpStore getInstance(String name) {
        return new SpStore(name);
    }

    public String get(String key) {
        // A missing key reads as the empty string.
        return prefs.getString(key, "");
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk later, so a read right after sees the
        // value, but a process death before the write can lose it.
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
