/*
 * Close button handler: it records the click for tracking, then finishes AboutActivity.
 */
package app.about;

import android.view.View;

import app.tracking.click.hook.ClickTracker;

public class CloseClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public CloseClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.trackClick(view);
        activity.finish();
    }
}
