/*
 * Wraps the shared HTTP client for account binding, server time and feedback, and adapts its
 * string-body callbacks to the small callback interfaces declared here. Each request is
 * asynchronous: the method returns at once and the result arrives later through the callback.
 * Availability comes from the account configuration. The server-time call parses the response body
 * itself and turns a missing or non-positive time into a failure.
 */
package ub6b8.ubdb8.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import com.ads.sdk.account.AccountConfig;
import sdk.net.api.ApiClient;
import sdk.net.api.HttpCallback;

public class NetworkApi {
    public static boolean isAvailable() {
        return AccountConfig.isEnabled();
    }

    public static void prefetch() {
    }

    /**
     * Forwards both outcomes with the code and body unchanged. A null callback is allowed, and the
     * result is then dropped.
     */
    public static void bindUserAccount(String cpAppUserId, String phoneNum, ResponseCallback callback) {
        ApiClient.bindUserAccount(cpAppUserId, phoneNum, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String body) {
                if (callback != null) {
                    callback.onSuccess(code, body);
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
     * Reports success only for a positive serverTime parsed from the JSON body. A malformed body,
     * a missing field or {"serverTime":0} all end in onFailure with code -999 and message "no
     * serverTime". The stack trace of any parse error is printed first.
     */
    public static void fetchServerTime(ServerTimeCallback callback) {
        ApiClient.getServerTime(new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String body) {
                JSONObject json = null;
                long serverTime = 0;
                try {
                    json = new JSONObject(body);
                    // optLong returns 0 when serverTime is absent or not numeric.
                    serverTime = json.optLong("serverTime");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (null != callback) {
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

    /**
     * Passes the caller's HttpCallback straight through, so the raw status code and body arrive
     * without conversion or a null check.
     */
    public static void submitFeedback(String feedBackType, String phoneMsg, String questionStr, String imgUrl,
                                      HttpCallback<String> callback) {
        ApiClient.submitFeedback("", feedBackType, phoneMsg, questionStr, imgUrl, callback);
    }

    public static int getApiVersion() {
        return 482;
    }

    public interface ResponseCallback {
        void onSuccess(int code, String result);

        void onFailure(int code, String result);
    }

    public interface ServerTimeCallback {
        void onServerTime(long time);

        void onFailure(int code, String result);
    }
}
