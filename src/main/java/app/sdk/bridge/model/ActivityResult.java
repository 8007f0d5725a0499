/*
 * Carries one activity result as four final fields set once in the constructor, so nothing holding
 * it can change it afterwards.
 */
package app.sdk.bridge.model;

import android.content.Intent;

/** An activity result the host handed to the mini-app runtime, and whether a mini app took it. */
public class ActivityResult {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;
    public final boolean handled;

    public ActivityResult(int requestCode, int resultCode, Intent data, boolean handled) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
        this.handled = handled;
    }
}
