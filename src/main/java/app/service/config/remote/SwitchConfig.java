/*
 * Keeps server switches in one preferences file and answers every read from it. refresh fires
 * three independent requests, each writing only its own keys once its answer parses, so a failed
 * or malformed answer leaves the earlier values in place. A getter reads false for a key never
 * written.
 */
package app.service.config.remote;

import android.content.SharedPreferences;

import org.json.JSONObject;

import sdk.core.base.AppContext;
import sdk.net.api.ApiClient;
import sdk.net.api.HttpCallback;

/**
 * The server's switches for the home page: content mode (news, video, novel and gold tabs) or weather mode, the
 * external ad and the exit dialog. Read from what the last {@link #refresh()} kept, so an answer takes effect at the
 * next start.
 */
public class SwitchConfig {
    /**
     * Every key lives in this one file, which FeedSwitch also reads through sp().
     */
    public static final String SP_NAME = "switch_config";
    public static final String KEY_CONTENT_MODE = "content_mode";
    public static final String KEY_FEED = "feed_switch";
    public static final String KEY_EXTERNAL_AD = "external_ad";
    public static final String KEY_EXIT_DIALOG = "exit_dialog";
    public static final String KEY_EXIT_PAGE = "exit_page";

    /**
     * A plain holder that getExitConfig builds anew on each call.
     */
    public static class ExitConfig {
        public boolean exitDialogEnabled;
        public boolean exitPageEnabled;

        public boolean isExitPageEnabled() {
            return exitPageEnabled;
        }
    }

    public static boolean isContentMode() {
        return sp().getBoolean(KEY_CONTENT_MODE, false);
    }

    public static boolean isExternalAdEnabled() {
        return sp().getBoolean(KEY_EXTERNAL_AD, false);
    }

    /** Null until an exit config has been kept. */
    public static ExitConfig getExitConfig() {
        // The exit-dialog key being present marks that an exit answer was stored, since both exit
        // keys are written together in one edit.
        if (!sp().contains(KEY_EXIT_DIALOG)) {
            return null;
        }
        ExitConfig config = new ExitConfig();
        config.exitDialogEnabled = sp().getBoolean(KEY_EXIT_DIALOG, false);
        config.exitPageEnabled = sp().getBoolean(KEY_EXIT_PAGE, false);
        return config;
    }

    /** Asks the server for the switches and keeps the answers. */
    public static void refresh() {
        ApiClient.getJsonParam(ApiClient.appId, keep(body -> {
            // jsonParam is itself JSON inside a string field; when it is absent, "{}" gives an
            // object with no keys and each switch becomes false.
            JSONObject param = new JSONObject(body.optString("jsonParam", "{}"));
            // A switch is on only when its value is the number 1; 0, 2 or a missing key all store
            // false.
            sp().edit().putBoolean(KEY_CONTENT_MODE, param.optInt(KEY_CONTENT_MODE) == 1)
                    .putBoolean(KEY_FEED, param.optInt(KEY_FEED) == 1).apply();
        }));
        // Same rule: the external ad is on only when "switch" is 1.
        ApiClient.getExternalAdConfig(keep(body ->
                sp().edit().putBoolean(KEY_EXTERNAL_AD, body.optInt("switch") == 1).apply()));
        // Both exit switches follow the same rule and are stored in one apply.
        ApiClient.getExitAdConfig(keep(body -> sp().edit()
                .putBoolean(KEY_EXIT_DIALOG, body.optInt("exitDialog") == 1)
                .putBoolean(KEY_EXIT_PAGE, body.optInt("exitPage") == 1).apply()));
    }

    public static SharedPreferences sp() {
        // Mode 0 is MODE_PRIVATE.
        return AppContext.get().getSharedPreferences(SP_NAME, 0);
    }

    private interface Keeper {
        /**
         * Declared to throw so each lambda can parse with JSONObject, which throws JSONException,
         * without a catch of its own.
         */
        void keep(JSONObject body) throws Exception;
    }

    private static HttpCallback<String> keep(Keeper keeper) {
        return new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String body) {
                try {
                    // The body is parsed before the keeper runs; malformed JSON or a keeper error
                    // is printed and nothing is stored.
                    keeper.keep(new JSONObject(body));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request is ignored, leaving the switches stored earlier.
            @Override
            public void onFailure(int code, String message) {
            }
        };
    }
}
