/*
 * Keeps the Application for static access and tracks activities through lifecycle callbacks. init
 * must run first, or get and the other accessors return null. It registers the single instance,
 * which counts started activities for isInForeground and remembers the latest created or resumed
 * activity as the top one.
 */
package sdk.core.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * The application context, and which activity is on top (for pages that must not show over the app).
 */
public class AppContext implements Application.ActivityLifecycleCallbacks {
    private static final AppContext INSTANCE = new AppContext();
    private static Application application;
    private Activity topActivity;
    private int started;

    public static void init(Application app) {
        // Calling init again with the same application does not register the callbacks a second
        // time.
        if (application != app) {
            application = app;
            app.registerActivityLifecycleCallbacks(INSTANCE);
        }
    }

    public static Application get() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public boolean isInForeground() {
        return started > 0;
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        topActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // started rises on each start and falls on each stop, so it stays above zero while any
        // activity is started.
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the one remembered, so destroying another
        // activity leaves the top one in place.
        if (topActivity == activity) {
            topActivity = null;
        }
    }
}
