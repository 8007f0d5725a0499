/*
 * Stand-in for the reward SDK's profile and withdraw (sign-in and withdraw services can't be had): nobody is signed
 * in, so there is no profile, and every withdraw is refused. A reward request adds the coins on the app's own server.
 */
package core.sdk.reward;

import android.app.Activity;
import android.widget.Toast;

import com.pribeza.board.R;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.base.AppContext;
import sdk.net.api.ApiClient;
import sdk.net.api.HttpCallback;

public class RewardManager {
    private static final RewardManager INSTANCE = new RewardManager();

    public static RewardManager getInstance() {
        return INSTANCE;
    }

    /** No sign-in happens here, so the profile never changes and the listener is never called. */
    public void addProfileListener(ProfileChangeListener listener) {
    }

    public void requestProfile(ProfileCallback callback) {
        callback.onFailure("not signed in");
    }

    public void openWithdraw(Activity activity, WithdrawCallback callback) {
        String refused = activity.getString(R.string.money_withdraw_refused);
        Toast.makeText(activity, refused, Toast.LENGTH_SHORT).show();
        callback.onError(refused);
    }

    /** Grants the reward (coins) on the server; the callback hears the new balance. */
    public void request(int amount, final WithdrawCallback callback) {
        ApiClient.doGoldAward(ApiClient.appId, "", String.valueOf(amount), new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String body) {
                try {
                    callback.onSuccess((float) new JSONObject(body).optDouble("gold"));
                } catch (JSONException e) {
                    callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(message);
            }
        });
    }

    public static String getRewardUnit() {
        return AppContext.get().getString(R.string.reward_unit);
    }
}
