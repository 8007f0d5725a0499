/*
 * Holds one activity reference in a public final field, set at construction.
 */
package app.feedback;

import android.app.Activity;

/** The mini app's page, as the runtime's helpers reach it. */
public class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
