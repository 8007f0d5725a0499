/*
 * Forwards every host call to the shared AppbrandContext, wrapping activity-result handling in an
 * ActivityResult that records whether the runtime consumed the result.
 */
package app.miniapp.core;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.tt.miniapphost.AppbrandContext;

import app.sdk.bridge.model.ActivityResult;

/** Hands the host's calls to the mini-app runtime. */
public class DefaultMiniAppApi implements MiniAppApi {
    /** When the running mini app was launched; 0 before any launch. */
    @Override
    public long getTimestamp() {
        return AppbrandContext.getInst().getLaunchTime();
    }

    @Override
    public ActivityResult handleActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = AppbrandContext.getInst().onActivityResult(requestCode, resultCode, data);
        // The request values travel with the handled flag, so the caller can pass a result the
        // runtime did not take on to other handlers.
        return new ActivityResult(requestCode, resultCode, data, handled);
    }

    @Override
    public boolean handleActivityEvent(@NonNull Activity activity, int eventType) {
        // Returns the runtime's own answer for this event type unchanged.
        return AppbrandContext.getInst().onHostEvent(activity, eventType);
    }
}
