/*
 * Asks the server for the user's gold once and, when the answer succeeds, copies its JSON "gold"
 * field into LocationSource's amount.
 */
package sdk.core.base.user;

import org.json.JSONObject;

import sdk.core.base.session.LocationSource;
import sdk.net.api.ApiClient;
import sdk.net.api.HttpCallback;

/**
 * After login: reads the user's gold from the server into the session.
 */
public class UserStatusSync {
    public static void sync() {
        ApiClient.getCommonUserGold(new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String body) {
                try {
                    // optInt gives 0 when "gold" is missing or not a number, so such a success
                    // sets the amount to 0. A body that isn't JSON throws here and leaves the
                    // amount as it was.
                    LocationSource.getInstance().setAmount(new JSONObject(body).optInt("gold"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request changes nothing, so the earlier amount stays.
            @Override
            public void onFailure(int code, String message) {
            }
        });
    }
}
