/*
 * Stand-in for the reward SDK's profile and withdraw (sign-in and withdraw services can't be had): nobody is signed
 * in, so there is no profile, and every withdraw is refused.
 */
package core.sdk.reward;

import android.app.Activity;
import android.widget.Toast;

import com.pribeza.board.R;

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
}
