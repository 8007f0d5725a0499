/*
 * Declares how a reward-video dialog is built from an activity, a state id, reward ids, rewards
 * and extras, with a callback told how it ended.
 */
package app.miniapp.core.feature.ui.video;

import android.app.Activity;
import android.app.Dialog;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

/** The service that makes the reward-video dialog of a dialog state. */
public interface ExcitingVideoDialog {
    Dialog create(Activity activity, int stateId, Set<Integer> rewardIds, LinkedHashMap<Integer, String> rewards,
                  ExcitingVideoDialogCallback callback, HashMap<String, String> extras);

    interface ExcitingVideoDialogCallback {
        /**
         * Success promises a non-null rewards map; the failure map carries no such annotation.
         */
        void onSuccess(@NonNull LinkedHashMap<Integer, String> rewards);

        void onFailure(LinkedHashMap<Integer, String> rewards);
    }
}
