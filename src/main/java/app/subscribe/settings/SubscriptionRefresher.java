/*
 * Loads the subscription state for the settings page as a scheduled task. refresh() reads the main
 * switch value and the no-ask template set from the activity's SubscribeMsgService. It stores the
 * switch value as both the original and the current state, then posts the view work through
 * TaskScheduler.post. The posted part sets the main switch. Only when templates exist does it mark
 * hasSubscriptions, reveal the list if the switch is on, and install a fresh SubscriptionAdapter.
 */
package app.subscribe.settings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.miniapp.view.AppbrandSwitch;

import java.util.Set;

import app.miniapp.core.RecordTask;
import app.miniapp.core.SubscriptionItem;
import app.miniapp.core.TaskScheduler;

public class SubscriptionRefresher implements RecordTask {

    public final SubscriptionSettingsActivity activity;
    public final AppbrandSwitch mainSwitch;
    public final TextView acceptTextView;
    public final RecyclerView subscriptionList;

    public SubscriptionRefresher(SubscriptionSettingsActivity activity,
                                 AppbrandSwitch mainSwitch,
                                 TextView acceptTextView,
                                 RecyclerView subscriptionList) {
        this.activity = activity;
        this.mainSwitch = mainSwitch;
        this.acceptTextView = acceptTextView;
        this.subscriptionList = subscriptionList;
    }

    @Override
    public void refresh() {
        // Both fields take the service value, so onStop finds them equal unless the user changes
        // the switch afterwards.
        SubscriptionSettingsActivity.setOriginalMainSwitchOn(activity, SubscriptionSettingsActivity.getSubscribeService(activity).isMainSwitchOn());
        SubscriptionSettingsActivity.setMainSwitchOn(activity, SubscriptionSettingsActivity.getOriginalMainSwitchOn(activity));
        final Set<SubscriptionItem> subscriptions = SubscriptionSettingsActivity.getSubscribeService(activity).getNoAskSubscriptions();
        TaskScheduler.post(new Runnable() {
            @Override
            public void run() {
                // Replaces the local value that onCreate put on the switch with the service's
                // value.
                mainSwitch.setChecked(SubscriptionSettingsActivity.getOriginalMainSwitchOn(activity));
                // With an empty set the list stays hidden, gets no adapter, and hasSubscriptions
                // stays false.
                if (!subscriptions.isEmpty()) {
                    // Set before the visibility check so that MainSwitchListener can reveal the
                    // list later when the switch is turned on.
                    SubscriptionSettingsActivity.setHasSubscriptions(activity, true);
                    if (SubscriptionSettingsActivity.getMainSwitchOn(activity)) {
                        acceptTextView.setVisibility(View.VISIBLE);
                        subscriptionList.setVisibility(View.VISIBLE);
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                    subscriptionList.setLayoutManager(linearLayoutManager);
                    // The adapter's order is the set's iteration order, taken as an array snapshot
                    // on this pass.
                    SubscriptionItem[] templates = new SubscriptionItem[subscriptions.size()];
                    subscriptions.toArray(templates);
                    SubscriptionSettingsActivity.SubscriptionAdapter adapter = activity.new SubscriptionAdapter(templates);
                    subscriptionList.setAdapter(adapter);
                }

            }
        });
    }
}
