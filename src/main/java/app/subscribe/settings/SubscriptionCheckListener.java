/*
 * Keeps the activity's changedSubscriptions list in step with one template's switch. Each toggle
 * either adds an entry for this template or revisits the existing one, and onStop sends whatever
 * entries remain.
 */
package app.subscribe.settings;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.tt.miniapphost.AppBrandLogger;

import java.util.List;

import app.miniapp.core.SubscriptionItem;
import app.tracking.click.hook.ClickTracker;

public class SubscriptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SubscriptionSettingsActivity.SubscriptionAdapter adapter;
    public final String templateId;
    public final SubscriptionItem subscription;
    public final String templateName;

    public SubscriptionCheckListener(SubscriptionSettingsActivity.SubscriptionAdapter adapter,
                                     String templateId,
                                     SubscriptionItem subscription,
                                     String templateName) {
        this.adapter = adapter;
        this.templateId = templateId;
        this.subscription = subscription;
        this.templateName = templateName;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ClickTracker.trackCheckedChange(buttonView, isChecked);
        AppBrandLogger.d("SubscriptionSettingsActivity", "templateId = " + this.templateId + " onCheckChanged: " + isChecked);
        int index = -1;
        List<SubscriptionItem> changedItems = SubscriptionSettingsActivity.getChangedSubscriptions(adapter.activity);

        // Linear search by templateId; TextUtils.equals also matches two null ids. Entries are
        // added only when none is found, so this listener keeps at most one entry per template.
        for (int i = 0; i < changedItems.size(); ++i) {
            if (TextUtils.equals(changedItems.get(i).getTemplateId(), this.templateId)) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            SubscriptionItem item = SubscriptionSettingsActivity.getChangedSubscriptions(adapter.activity).get(index);
            item.sync();
            // The existing entry is dropped when, after its sync() call, its checked state equals
            // the state of the item loaded from the service. This removes the pending change
            // instead of sending it.
            if (item.isChecked() == this.subscription.isChecked()) {
                SubscriptionSettingsActivity.getChangedSubscriptions(adapter.activity).remove(index);
            }
        } else {
            // First toggle of this template. For example, switching off a loaded-on template adds
            // (templateId, templateName, false). templateName may be the title resolved in
            // onBindViewHolder.
            SubscriptionSettingsActivity.getChangedSubscriptions(adapter.activity).add(new SubscriptionItem(this.templateId, this.templateName, isChecked));
        }
    }
}
