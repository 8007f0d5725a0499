/*
 * Applies an async result to the activity's recents entry: a Bitmap result sets a task description
 * with the label appInfo.눠 and that icon, while a null result or an error sets the same label with
 * no icon.
 */
package app.feedback;

import android.app.ActivityManager;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.miniapphost.entity.AppInfoEntity;

import app.miniapp.core.AsyncCallbacks;

public class TaskDescriptionCallback extends AsyncCallbacks.SimpleCallback {
    public final ActivityHolder owner;
    public final AppInfoEntity appInfo;

    public TaskDescriptionCallback(ActivityHolder owner, AppInfoEntity appInfo) {
        this.owner = owner;
        this.appInfo = appInfo;
    }

    @Override
    public void onSuccess(@Nullable Object result) {
        // The result must be a Bitmap or null; null is routed to onError, so both failure cases
        // share the same label-only fallback.
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null) {
            ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(this.appInfo.눠, bitmap);
            this.owner.activity.setTaskDescription(taskDescription);
            return;
        }
        onError(new NullPointerException("bitmap == null"));
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        // The label-only constructor leaves the recents entry without a custom icon.
        ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(this.appInfo.눠);
        this.owner.activity.setTaskDescription(taskDescription);
    }
}
