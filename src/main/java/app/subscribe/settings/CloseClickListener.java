/*
 * Close button handler for the subscription settings page: records the click with ClickTracker,
 * then finishes the activity, whose onStop sends any pending changes.
 */
package app.subscribe.settings;

import android.view.View;

import app.tracking.click.hook.ClickTracker;

public class CloseClickListener implements View.OnClickListener {
    public final SubscriptionSettingsActivity activity;
    public CloseClickListener(SubscriptionSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        activity.finish();
    }

}
