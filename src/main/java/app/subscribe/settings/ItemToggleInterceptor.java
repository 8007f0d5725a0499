/*
 * Network guard for each template switch in the subscription list. intercept() checks connectivity
 * through the application context and, when offline, shows the no-network toast, taking the string
 * from the adapter's owning activity.
 */
package app.subscribe.settings;

import android.app.Application;

import com.tt.miniapp.R;
import com.tt.miniapp.view.AppbrandSwitch;
import com.tt.miniapphost.AppbrandContext;

import app.host.runtime.util.NetworkUtils;
import app.common.lib.util.ToastUtils;

public class ItemToggleInterceptor implements AppbrandSwitch.ToggleInterceptor {
    public final SubscriptionSettingsActivity.SubscriptionAdapter adapter;

    public ItemToggleInterceptor(SubscriptionSettingsActivity.SubscriptionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean intercept() {
        Application application = AppbrandContext.getInst().getApplicationContext();
        boolean isNetworkConnected = NetworkUtils.isNetworkAvailable(application);
        if (!isNetworkConnected) {
            ToastUtils.show(application,
                    adapter.activity.getString(R.string.microapp_m_subscribe_message_update_no_network),
                    1000L,
                    null);
        }
        // True only when no network is available; with a connection nothing is shown and false is
        // returned.
        return !isNetworkConnected;
    }
}
