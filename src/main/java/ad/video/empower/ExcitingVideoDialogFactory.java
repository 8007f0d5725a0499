/*
 * Builds the rewarded-video dialog by fetching the ExcitingVideoDialog service from the
 * ServiceLocator and wrapping the base-factory callback in that dialog's own callback type. The
 * dialog id is read from the context's state, and the activity, reward ids, rewards and extras are
 * handed on as given.
 */
package ad.video.empower;

import android.app.Activity;
import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import app.miniapp.core.service.annotation.ServiceRegistration;
import app.miniapp.core.service.locator.ServiceLocator;
import app.miniapp.core.dialog.DialogContext;
import app.miniapp.core.dialog.factory.base.BaseDialogFactory;
import app.miniapp.core.dialog.factory.base.DialogResultCallback;
import app.miniapp.core.feature.ui.video.ExcitingVideoDialog;

/**
 * 激励视频弹窗工程
 */
@ServiceRegistration
public class ExcitingVideoDialogFactory extends BaseDialogFactory {

    @Nullable
    @Override
    public Dialog createDialog(@NonNull DialogContext context, @NonNull Activity activity, @NonNull Set<Integer> rewardIds, @NonNull LinkedHashMap<Integer, String> rewards, @NonNull final DialogResultCallback callback, @NonNull HashMap<String, String> extras) {
        return ServiceLocator.getInstance().getService(ExcitingVideoDialog.class).create(activity, context.getState().getId(), rewardIds, rewards, new ExcitingVideoDialog.ExcitingVideoDialogCallback() {
                    @Override
                    public void onSuccess(@NonNull LinkedHashMap<Integer, String> rewards) {
                        // Both handlers only forward: the base callback receives the rewards map
                        // the dialog reports, on success or failure alike.
                        callback.onSuccess(rewards);
                    }

                    @Override
                    public void onFailure(LinkedHashMap<Integer, String> rewards) {
                        callback.onFailure(rewards);
                    }
                }, extras);
    }
}
