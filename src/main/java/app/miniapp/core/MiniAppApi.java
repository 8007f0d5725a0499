/*
 * Declares the calls the host makes into the runtime: the launch time, activity results and host
 * activity events.
 */
package app.miniapp.core;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.sdk.bridge.model.ActivityResult;

/** What the host asks of the mini-app runtime. */
public interface MiniAppApi {
    long getTimestamp();

    ActivityResult handleActivityResult(int requestCode, int resultCode, Intent data);

    boolean handleActivityEvent(@NonNull Activity activity, int eventType);
}
