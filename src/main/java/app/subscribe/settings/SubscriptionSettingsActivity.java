/*
 * Settings page where the user manages a mini app's subscription messages. onCreate styles the
 * title bar and status bar. If a SubscribeMsgService is available, it wires the main switch to a
 * network guard and to MainSwitchListener, then schedules SubscriptionRefresher to load the state
 * and install SubscriptionAdapter. The listeners write the shared fields through the static
 * accessors: the main switch sets mainSwitchOn, and each template switch edits
 * changedSubscriptions. onStop sends both to the service when either differs from what was loaded.
 */
package app.subscribe.settings;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.miniapp.R;
import com.tt.miniapp.subscribe.SubscribeMsgService;
import com.tt.miniapp.view.AppbrandSwitch;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.entity.AppInfoEntity;

import java.util.LinkedList;
import java.util.List;

import app.feedback.StatusBarHelper;
import app.feedback.SubscribeManager;
import app.common.lib.base.BaseActivity;
import app.host.bridge.ui.DisplayUtils;
import app.miniapp.core.ExecutorProvider;
import app.miniapp.core.SubscriptionItem;
import app.miniapp.core.TaskScheduler;
import app.miniapp.core.TemplateMsgInfo;

/**
 * 小程序订阅消息设置页
 */
public class SubscriptionSettingsActivity extends BaseActivity {
    /**
     * Pending per-template switch states, edited only by SubscriptionCheckListener, which keeps at
     * most one entry per templateId. The adapter reads it to show recorded states, and onStop
     * sends it.
     */
    public List<SubscriptionItem> changedSubscriptions = new LinkedList<>();
    /**
     * Becomes true only when SubscriptionRefresher finds a non-empty no-ask set;
     * MainSwitchListener reads it before revealing the list.
     */
    public boolean hasSubscriptions;
    /**
     * Both stay false until SubscriptionRefresher copies the service's value into them; after
     * that, only MainSwitchListener changes mainSwitchOn.
     */
    public boolean originalMainSwitchOn, mainSwitchOn;
    /**
     * Null when SubscribeManager provides no service; then the page shows only its title bar and
     * onStop sends nothing.
     */
    public SubscribeMsgService subscribeService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.microapp_m_activity_subscription_settings);
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API level 21, so older devices keep the default
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(this.getResources().getColor(R.color.microapp_m_status_bar_color));
        }

        ((ImageView) this.findViewById(R.id.microapp_m_page_close)).setImageResource(R.drawable.microapp_m_lefterbackicon_titlebar_light_support_rtl);
        DisplayUtils.adjustTitleBar(this, this.findViewById(R.id.microapp_m_titleBar_content));
        this.findViewById(R.id.microapp_m_titlebar_capsule).setVisibility(View.GONE);
        this.findViewById(R.id.microapp_m_titleBar_content).setBackgroundColor(Color.WHITE);
        this.findViewById(R.id.microapp_m_page_close).setOnClickListener(new CloseClickListener(this));
        DisplayUtils.setVisibility(this.findViewById(R.id.microapp_m_titlebar_layout), View.GONE);
        TextView pageTitleView = this.findViewById(R.id.microapp_m_page_title);
        pageTitleView.setTextColor(this.getResources().getColor(R.color.microapp_m_text_black));
        pageTitleView.setText(this.getString(R.string.microapp_m_subscribe_message_manager));
        StatusBarHelper statusBarHelper = new StatusBarHelper(this, (new StatusBarHelper.StatusBarOptions()).setTranslucent(true));
        statusBarHelper.initStatusBar(true);
        statusBarHelper.setLightStatusBar(true);
        // Every switch, list and refresh step below depends on this service, so all of them sit
        // inside the null check.
        this.subscribeService = SubscribeManager.getInstance().getService(SubscribeMsgService.class);
        if (this.subscribeService != null) {
            AppbrandSwitch mainSwitch = this.findViewById(R.id.microapp_m_subscription_main_switch);
            RecyclerView subscriptionList = this.findViewById(R.id.microapp_m_rv_subscriptions);
            AppInfoEntity appInfo = SubscribeManager.getInstance().getAppInfo();
            TextView acceptTextView = this.findViewById(R.id.microapp_m_subscription_accept_text);
            // The accept text is formatted with the app name from SubscribeManager's
            // AppInfoEntity.
            acceptTextView.setText(String.format(this.getString(R.string.microapp_m_accept_send_message), appInfo.appName));
            // Initial state from the local value, shown until SubscriptionRefresher replaces it
            // with the service's value.
            mainSwitch.setChecked(this.subscribeService.isLocalMainSwitchOn());
            mainSwitch.setToggleInterceptor(new MainToggleInterceptor(this));
            mainSwitch.setOnCheckedChangeListener(new MainSwitchListener(this, subscriptionList, acceptTextView));
            // Loading runs as a SubscriptionRefresher task on the provided executor; its view
            // changes come back through TaskScheduler.post.
            TaskScheduler.schedule(new SubscriptionRefresher(this, mainSwitch, acceptTextView, subscriptionList), ExecutorProvider.getExecutor(), true);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop, not only when the close button finishes the page. For example, if
        // the switch was loaded on, the user turns it off and touches no template, then true !=
        // false triggers an update with mainSwitchOn false and an empty list.
        boolean needUpdateToService = this.mainSwitchOn != this.originalMainSwitchOn || !this.changedSubscriptions.isEmpty();
        if (needUpdateToService && this.subscribeService != null) {
            // Only failures are reported, and they are only logged.
            this.subscribeService.updateSubscriptions(this.mainSwitchOn, this.changedSubscriptions, new SubscribeMsgService.UpdateCallback() {
                public void onError(int errCode, final String errMsg) {
                    AppBrandLogger.i("SubscriptionSettingsActivity", "update subscription fail ,errCode = " + errCode + " errMsg = " + errMsg);
                }
            });
        }

    }

    /**
     * Static accessors let the listener and refresher classes read and write this page's state;
     * each setter returns the value it stores.
     */
    public static List<SubscriptionItem> getChangedSubscriptions(SubscriptionSettingsActivity activity) {
        return activity.changedSubscriptions;
    }

    public static boolean getHasSubscriptions(SubscriptionSettingsActivity activity) {
        return activity.hasSubscriptions;
    }

    public static boolean setHasSubscriptions(SubscriptionSettingsActivity activity, boolean hasSubscriptions) {
        activity.hasSubscriptions = hasSubscriptions;
        return hasSubscriptions;
    }

    public static SubscribeMsgService getSubscribeService(SubscriptionSettingsActivity activity) {
        return activity.subscribeService;
    }

    public static boolean getOriginalMainSwitchOn(SubscriptionSettingsActivity activity) {
        return activity.originalMainSwitchOn;
    }

    public static boolean setOriginalMainSwitchOn(SubscriptionSettingsActivity activity, boolean originalMainSwitchOn) {
        activity.originalMainSwitchOn = originalMainSwitchOn;
        return originalMainSwitchOn;
    }

    public static boolean getMainSwitchOn(SubscriptionSettingsActivity activity) {
        return activity.mainSwitchOn;
    }

    public static boolean setMainSwitchOn(SubscriptionSettingsActivity activity, boolean mainSwitchOn) {
        activity.mainSwitchOn = mainSwitchOn;
        return mainSwitchOn;
    }

    /**
     * Holds the name text and the switch of one inflated item row.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public AppbrandSwitch switchView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.microapp_m_tv_subscription_name);
            this.switchView = itemView.findViewById(R.id.microapp_m_subscription_switch);
        }
    }

    /**
     * Inner class, so it is created as activity.new SubscriptionAdapter(...) and can read
     * changedSubscriptions and subscribeService directly. Its templates array is fixed at
     * construction.
     */
    public class SubscriptionAdapter extends RecyclerView.Adapter {
        public SubscriptionItem[] templates;
        // Owning activity, used by the listeners this adapter creates
        final SubscriptionSettingsActivity activity = SubscriptionSettingsActivity.this;

        public SubscriptionAdapter(SubscriptionItem[] templates) {
            this.templates = templates;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View subscriptionItemView = layoutInflater.inflate(R.layout.microapp_m_item_subscrioptions, parent, false);
            return new ItemViewHolder(subscriptionItemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // Uses the holder's current adapter position rather than the passed position.
            position = holder.getAdapterPosition();
            final SubscriptionItem item = this.templates[position];

            String templateId = item.getTemplateId();
            String templateName = item.getTemplateName();
            // When the item has no name, the service's template title is used. If no
            // TemplateMsgInfo exists, the name stays empty.
            if (TextUtils.isEmpty(templateName)) {
                TemplateMsgInfo templateMsgInfo = subscribeService.getTemplateMsgInfo(templateId);
                if (templateMsgInfo != null)
                    templateName = templateMsgInfo.getTitle();
            }
            holder.nameView.setText(templateName);
            // Cleared before the switch state is set below, so that a listener left from an
            // earlier binding of this recycled holder cannot record the change against another
            // template.
            holder.switchView.setOnCheckedChangeListener(null);
            // A template toggled since the page opened shows its recorded state, not the loaded one.
            boolean checked = item.isChecked();
            // Has no break, so the last match wins; SubscriptionCheckListener keeps at most one
            // entry per id.
            for (SubscriptionItem changed : changedSubscriptions) {
                if (TextUtils.equals(changed.getTemplateId(), templateId)) {
                    checked = changed.isChecked();
                }
            }
            holder.switchView.setChecked(checked);
            // Each binding gets a fresh guard and listener. The listener keeps the loaded item so
            // it can tell when a toggle returns the template to its loaded state.
            holder.switchView.setToggleInterceptor(new ItemToggleInterceptor(this));
            holder.switchView.setOnCheckedChangeListener(new SubscriptionCheckListener(this, templateId, item, templateName));
        }

        @Override
        public int getItemCount() {
            // Fixed by the array passed at construction; a new refresh installs a new adapter
            // instead of changing this one.
            return this.templates.length;
        }

    }
}
