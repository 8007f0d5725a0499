/*
 * Sets pages to draw under the system bars and makes up the gap. setupWindow colours the bars and
 * lays content out full screen, setupStatusBar then darkens the icons, and applyStatusBarInset
 * pads a header down by the bar height. The three header helpers all make the same inset call.
 */
package app.common.lib.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The pages draw under a transparent status bar; these helpers set that up and push a header below the bar.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        // Reads the platform's own status_bar_height dimension; 0 when the id is not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Pads the view's top by the status bar's height (once). */
    public static void applyStatusBarInset(Context context, View view) {
        // The tag marks a padded view, so repeat calls do not stack: a 24 px bar over padding 8
        // gives 32 once, not 56.
        if (view == null || view.getTag(com.pribeza.board.R.id.status_bar_inset) != null) {
            return;
        }
        view.setTag(com.pribeza.board.R.id.status_bar_inset, Boolean.TRUE);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void fitHeader(Activity activity, View header) {
        applyStatusBarInset(activity, header);
    }

    public static void setPadding(Activity activity, View header) {
        applyStatusBarInset(activity, header);
    }

    public static void initHeader(Activity activity, View header) {
        applyStatusBarInset(activity, header);
    }

    /** Lays the page out under the system bars and gives them the colours asked (0 = transparent). */
    public static void setupWindow(Activity activity, int statusBarColor, int navigationBarColor) {
        Window window = activity.getWindow();
        // The window must draw the bar backgrounds for the colours set next to show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
        // This replaces all system UI flags and drops any light-status-bar flag, so setupStatusBar
        // has to run afterwards.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Dark status-bar icons over the page's light header. */
    public static void setupStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
