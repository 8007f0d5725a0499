/*
 * Save action that writes one long under a fixed key into the given SharedPreferences when save()
 * is called; the key and value are captured at construction.
 */
package app.feedback;

import android.content.SharedPreferences;

import app.miniapp.core.SaveAction;

public class PreferenceLongSaver implements SaveAction {
    public final SharedPreferences preferences;
    public final String key;
    public final long value;

    public PreferenceLongSaver(ActivityHolder owner, SharedPreferences preferences, String key, long value) {
        this.preferences = preferences;
        this.key = key;
        this.value = value;
    }

    @Override
    public void save() {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // save() does not block the caller.
        preferences.edit().putLong(this.key, this.value).apply();
    }
}
