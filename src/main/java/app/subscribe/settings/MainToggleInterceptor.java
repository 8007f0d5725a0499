/*
 * Network guard for the page's main switch, holding the activity directly rather than through an
 * adapter. intercept() shows the no-network toast when offline.
 */
package app.subscribe.settings;

import android.app.Application;

import com.tt.miniapp.R;
import com.tt.miniapp.view.AppbrandSwitch;
import com.tt.miniapphost.AppbrandContext;

import app.host.runtime.util.NetworkUtils;
import app.common.lib.util.ToastUtils;

public class MainToggleInterceptor implements AppbrandSwitch.ToggleInterceptor {
    public final SubscriptionSettingsActivity activity;

    public MainToggleInterceptor(SubscriptionSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean intercept() {
        Application application = AppbrandContext.getInst().getApplicationContext();
        boolean isNetworkConnected = NetworkUtils.isNetworkAvailable(application);
        if (!isNetworkConnected) {
            ToastUtils.show(application,
                    activity.getString(R.string.microapp_m_subscribe_message_update_no_network),
                    1000L,
                    null);
        }
        // Returns true only when there is no network; otherwise it returns false and shows no
        // toast.
        return !isNetworkConnected;
    }
}
