/*
 * Parses a JSON string into static splash-ad settings that the getters read, with fallbacks for
 * when nothing has been parsed yet.
 */
package sdk.config;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashAdConfig {
    public static SplashAdSettings settings;

    /**
     * Malformed JSON still installs the settings object created before the failure, so its fields
     * stay at false and zero and getInterval returns 0, not 30. For example,
     * {"switch":1,"count":3} gives enabled true, count 3 and interval 0.
     */
    public static void parse(String config) {
        SplashAdSettings settings = null;
        try {
            settings = new SplashAdSettings();
            JSONObject object = new JSONObject(config);
            settings.enabled = object.optInt("switch", 0) == 1;
            settings.count = object.optInt("count");
            settings.interval = object.optInt("interval");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SplashAdConfig.settings = settings;
    }

    public static int getCount() {
        return settings == null ? 0 : settings.count;
    }

    public static int getInterval() {
        return settings == null ? 30 : settings.interval;
    }

    public static boolean isEnabled() {
        return settings != null && settings.enabled;
    }

    public static class SplashAdSettings {
        public boolean enabled;
        public int count;
        public int interval;
    }
}
