/*
 * Applies the main tabs' look: a transparent status bar over full-screen content with the
 * navigation bar colour unchanged, then dark icons.
 */
package app.display.statusbar;

import android.app.Activity;
import android.graphics.Color;

import app.common.lib.util.StatusBarUtils;

/**
 * The main tabs' status-bar style: the page draws under a transparent bar with dark icons.
 */
public class StatusBarHelper {

    public static void applyStyle(Activity activity) {
        if (activity == null) {
            return;
        }
        // setupWindow resets the UI flags, so it must come before setupStatusBar.
        StatusBarUtils.setupWindow(activity, Color.TRANSPARENT, activity.getWindow().getNavigationBarColor());
        StatusBarUtils.setupStatusBar(activity);
    }

    public static void apply(Activity activity) {
        applyStyle(activity);
    }
}
