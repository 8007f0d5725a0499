/*
 * Static unit conversions and small view helpers; the forms that take a context use that context's
 * density, the others use the system's.
 */
package app.host.bridge.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import app.common.lib.util.StatusBarUtils;

/**
 * dp/px/sp conversion and small view helpers.
 */
public class DisplayUtils {

    /**
     * Returns an unrounded float, e.g. 10 dp at density 2.75 gives 27.5.
     */
    public static float dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        // Rounded to the nearest pixel: 10 dp at density 2.75 gives 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static float pxToSp(float px) {
        // scaledDensity includes the user's font scale, so the same px gives fewer sp at larger
        // font sizes.
        return px / Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    /** The animation a page opened from a mini-app screen enters with. */
    public static int getEnterAnim() {
        return android.R.anim.slide_in_left;
    }

    /** Pushes a full-screen page's title bar below the status bar. */
    public static void adjustTitleBar(Activity activity, View titleBar) {
        StatusBarUtils.applyStatusBarInset(activity, titleBar);
    }

    public static void setVisibility(View view, int visibility) {
        // Skips the call when the view already has the visibility asked for.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void detachFromParent(View view) {
        // Does nothing for null or for a view without a ViewGroup parent.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
