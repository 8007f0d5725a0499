package ub6b8.ubdb8.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import com.ads.sdk.account.AccountConfig;
import sdk.net.api.ApiClient;
import sdk.net.api.HttpCallback;

/**
 * Static wrappers that adapt ApiClient callbacks to local interfaces.
 */
public class NetworkApi {
    public static boolean isAvailable() {
        return AccountConfig.isEnabled();
    }

    public static void prefetch() {
    }

    /**
     * Binds a user account. A null callback is allowed, and the outcome is then dropped.
     */
    public static void requestWithCallback(String s1, String s2, ResponseCallback callback) {
        ApiClient.bindUserAccount(s1, s2, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String s1) {
                if (callback != null) {
                    // ApiClient success is delivered through onSuccess2.
                    callback.onSuccess2(code, s1);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (callback != null) {
                    callback.onFailure(code, message);
                }
            }
        });
    }

    /**
     * Reports the server time on success, otherwise calls onFailure. A null callback makes the
     * call fire-and-forget.
     */
    public static void fetchServerTime(ServerTimeCallback callback) {
        ApiClient.getServerTime(new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String s1) {
                JSONObject json = null;
                long serverTime = 0;
                try {
                    json = new JSONObject(s1);
                    // optLong returns 0 when serverTime is absent or not numeric.
                    serverTime = json.optLong("serverTime");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (null != callback) {
                    // Zero or negative values, including a body that fails to parse, become
                    // failure code -999 with "no serverTime".
                    if (serverTime > 0) {
                        callback.onServerTime(serverTime);
                    } else {
                        callback.onFailure(-999, "no serverTime");
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (null != callback) {
                    callback.onFailure(code, message);
                }
            }
        });
    }

    public static void requestWithParams(String s1, String s2, String s3, String s4, HttpCallback<String> callback) {
        // The first argument is always an empty string.
        ApiClient.submitFeedback("", s1, s2, s3, s4, callback);
    }

    public static int getApiVersion() {
        // Fixed value, not read from any configuration.
        return 482;
    }

    /**
     * Success arrives as onSuccess2, not onSuccess.
     */
    public interface ResponseCallback {
        void onSuccess2(int code, String result);

        void onFailure(int code, String result);
    }

    public interface ServerTimeCallback {
        void onServerTime(long time);

        void onFailure(int code, String result);
    }
}
