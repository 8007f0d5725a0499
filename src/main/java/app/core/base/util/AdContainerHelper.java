/*
 * Sets a page's status bar colour and, if a view is given, pads that view below the bar; bind does
 * this in black.
 */
package app.core.base.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import app.common.lib.util.StatusBarUtils;

/** Fits the reward pages under the status bar. */
public class AdContainerHelper {
    /** Colours the status bar and pads the given view (if any) below it. */
    public static void init(Activity activity, int statusBarColor, View content) {
        activity.getWindow().setStatusBarColor(statusBarColor);
        if (content != null) {
            // Sets all four paddings and replaces the view's own, so repeat calls give the same
            // top padding instead of adding to it.
            content.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0);
        }
    }

    public static void bind(Activity activity, FrameLayout container) {
        init(activity, Color.BLACK, container);
    }
}
