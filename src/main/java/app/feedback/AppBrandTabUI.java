/*
 * Pairs an activity with a fresh FrameLayout made on it and with the shared SubscribeManager;
 * getContainer exposes that layout statically.
 */
package app.feedback;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The mini app's page content: the container its window root sits in, and the running app's services. */
public class AppBrandTabUI {
    public final Activity activity;
    public final SubscribeManager services = SubscribeManager.getInstance();
    private final FrameLayout container;

    public AppBrandTabUI(Activity activity) {
        this.activity = activity;
        // Created here, but nothing in this class attaches it to a window.
        this.container = new FrameLayout(activity);
    }

    public static ViewGroup getContainer(AppBrandTabUI tabUI) {
        return tabUI.container;
    }
}
