/*
 * Holds the account status as a JSONObject in one shared instance: init restores it from
 * preferences, and refresh replaces it and saves the raw body when the server answers with valid
 * JSON.
 */
package app.service.user;

import android.content.SharedPreferences;

import org.json.JSONObject;

import sdk.core.base.AppContext;
import sdk.net.api.ApiClient;
import sdk.net.api.HttpCallback;

/** The user's account status on the server (user id, bound nickname and phone), kept between starts. */
public class UserStatusManager {
    public static final String SP_NAME = "user_status";
    public static final String KEY_STATUS = "status";
    private static final UserStatusManager INSTANCE = new UserStatusManager();

    /**
     * An empty object until init or a successful refresh replaces it.
     */
    private JSONObject status = new JSONObject();

    public static UserStatusManager getInstance() {
        return INSTANCE;
    }

    /** Takes up the status kept at the last refresh. */
    public void init() {
        try {
            // Missing saved text defaults to "{}", and saved text that fails to parse also leaves
            // an empty object.
            status = new JSONObject(sp().getString(KEY_STATUS, "{}"));
        } catch (Exception e) {
            status = new JSONObject();
        }
    }

    /** Asks the server for the status and keeps the answer. */
    public void refresh() {
        ApiClient.getSysUserInfo(new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String body) {
                try {
                    // Parsing comes first, so an unparsable body neither replaces the status nor
                    // reaches preferences.
                    status = new JSONObject(body);
                    sp().edit().putString(KEY_STATUS, body).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failure leaves both the in-memory and the saved status as they were.
            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    private static SharedPreferences sp() {
        return AppContext.get().getSharedPreferences(SP_NAME, 0);
    }
}
