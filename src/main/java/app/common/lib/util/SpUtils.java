/*
 * Wraps one SharedPreferences file, opened in private mode from the application instance by name.
 * Its typed getters take either a fixed default or one passed in.
 */
package app.common.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lib.common.base.BaseApplication;

/**
 * A named SharedPreferences file of the app, with the read and write forms its callers use.
 */
public class SpUtils {
    private final SharedPreferences prefs;

    protected SpUtils(String name) {
        prefs = BaseApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Both factories build a new wrapper on every call; the platform returns the same preferences
     * object for a given name, so the wrappers share data.
     */
    public static SpUtils getInstance(String name) {
        return new SpUtils(name);
    }

    public static SpUtils of(String name) {
        return new SpUtils(name);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public int readInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        // apply updates memory at once and writes to disk in the background, so a later read sees
        // the value.
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
