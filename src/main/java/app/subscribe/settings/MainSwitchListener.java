/*
 * Reacts to the page's main switch. It records the change with ClickTracker, logs it, and stores
 * the new state in the activity's mainSwitchOn. It then shows or hides the accept text and the
 * subscription list together.
 */
package app.subscribe.settings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.miniapphost.AppBrandLogger;

import app.tracking.click.hook.ClickTracker;

public class MainSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SubscriptionSettingsActivity activity;
    public final RecyclerView subscriptionList;
    public final TextView acceptTextView;

    public MainSwitchListener(SubscriptionSettingsActivity activity, RecyclerView subscriptionList, TextView acceptTextView) {
        this.activity = activity;
        this.subscriptionList = subscriptionList;
        this.acceptTextView = acceptTextView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ClickTracker.trackCheckedChange(buttonView, isChecked);
        AppBrandLogger.i("SubscriptionSettingsActivity", "onMainSwitchChecked = " + isChecked);
        SubscriptionSettingsActivity.setMainSwitchOn(activity, isChecked);
        if (SubscriptionSettingsActivity.getMainSwitchOn(activity)) {
            if (subscriptionList.getVisibility() != View.VISIBLE) {
                // Turning on reveals the list only after SubscriptionRefresher has set
                // hasSubscriptions. For example, with an empty no-ask set the switch goes on but
                // both views stay hidden.
                if (SubscriptionSettingsActivity.getHasSubscriptions(activity)) {
                    acceptTextView.setVisibility(View.VISIBLE);
                    subscriptionList.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Turning off hides both views. onStop later compares mainSwitchOn with the original
            // value to decide whether to send an update.
            if (subscriptionList.getVisibility() == View.VISIBLE) {
                acceptTextView.setVisibility(View.GONE);
                subscriptionList.setVisibility(View.GONE);
            }
        }
    }
}
