/*
 * Stores the server's external-ad config and answers questions about it. refresh saves the raw
 * answer body in preferences, and config parses that body on every call. Each getter reads one key
 * from the result, with 1 meaning on. A failed request leaves the last saved body in place.
 */
package sdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.base.AppContext;
import sdk.net.api.ApiClient;
import sdk.net.api.HttpCallback;

/**
 * The switches of the pages shown outside the app, read from the server's external-ad config. The last answer is
 * kept, so it also holds at the next start before the server answers again.
 */
public class SettingsManager {
    private static final String SP_NAME = "external_ad_config";
    private static final String KEY_CONFIG = "config";

    /** One notify page's switch; {@code level} is the battery page's threshold. */
    public static class NotifyConfig {
        public boolean enabled;
        public int level;

        NotifyConfig(JSONObject json) {
            // Only the value 1 enables; a missing or other value means off, and a missing level is
            // 0.
            enabled = json.optInt("enabled") == 1;
            level = json.optInt("level");
        }

        @Override
        public String toString() {
            return "NotifyConfig{enabled=" + enabled + ", level=" + level + "}";
        }
    }

    /** Asks the server for the config and keeps the answer. */
    public static void refresh() {
        ApiClient.getExternalAdConfig(new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String body) {
                // The body is kept as text and parsed only when read.
                sp().edit().putString(KEY_CONFIG, body).apply();
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /** The kept config; empty (everything off) until the server has answered once. */
    public static JSONObject config() {
        try {
            // Parsed anew on each call, so a refresh is seen by the next read; a body that is not
            // a JSON object gives an empty config.
            return new JSONObject(sp().getString(KEY_CONFIG, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static boolean isNotifyEnabled() {
        return config().optInt("notify") == 1;
    }

    public static NotifyConfig getBatteryConfig() {
        return notifyConfig("battery");
    }

    public static NotifyConfig getInstallConfig() {
        return notifyConfig("install");
    }

    public static NotifyConfig getUninstallConfig() {
        return notifyConfig("uninstall");
    }

    public static boolean shouldShowNoTips() {
        return config().optInt("noTips") == 1;
    }

    public static boolean isCloseButtonStyle() {
        return config().optInt("closeButton") == 1;
    }

    private static NotifyConfig notifyConfig(String name) {
        JSONObject json = config().optJSONObject(name);
        // Null when the config has no section of that name, so callers must check for null before
        // reading enabled.
        return json == null ? null : new NotifyConfig(json);
    }

    private static SharedPreferences sp() {
        return AppContext.get().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
