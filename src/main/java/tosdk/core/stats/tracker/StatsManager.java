/*
 * Registers one instance with the application so it hears every activity's lifecycle. A count of
 * started activities marks when the app comes to the foreground (0 to 1) and when it leaves (1 to
 * 0). The real time between those two moments, in whole seconds, is reported through ApiClient
 * with the account's system user id. init must run only once, because each extra call registers
 * another instance that sends its own report.
 */
package tosdk.core.stats.tracker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import sdk.core.base.AppContext;
import sdk.core.base.session.LocationSource;
import sdk.net.api.ApiClient;

/**
 * Counts the seconds the app spends in the foreground and reports them as the user's active value each time the
 * app goes to the background.
 */
public class StatsManager implements Application.ActivityLifecycleCallbacks {
    private int started;
    private long since;

    public static void init() {
        AppContext.get().registerActivityLifecycleCallbacks(new StatsManager());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value, so only the first started activity stamps the
        // start time. elapsedRealtime keeps counting through deep sleep and ignores wall-clock
        // changes.
        if (started++ == 0) {
            since = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement makes the report fire only when the last started activity stops.
        if (--started == 0) {
            // Integer division truncates, so 59,999 ms is reported as 59 seconds.
            int seconds = (int) ((SystemClock.elapsedRealtime() - since) / 1000);
            LocationSource.Account account = LocationSource.getInstance().getAccount();
            // With no account, the user id is sent as an empty string, and no callback is passed.
            ApiClient.reportUserActiveValue(account == null ? "" : account.getSysUserId(), seconds, null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
