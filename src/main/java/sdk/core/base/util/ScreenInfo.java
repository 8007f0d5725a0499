/*
 * Exposes the screen's pixel size and converts dp to pixels from one snapshot of the system
 * display metrics.
 */
package sdk.core.base.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels and dp conversion.
 */
public class ScreenInfo {
    /**
     * Read once when the class loads, so a later rotation or display change doesn't update these
     * fields.
     */
    private static final DisplayMetrics METRICS = Resources.getSystem().getDisplayMetrics();
    public static int screenWidth = METRICS.widthPixels;
    public static int screenHeight = METRICS.heightPixels;
    public static int wideScreen = screenWidth;
    public static int highScreen = screenHeight;

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel. At density 2.0, 48 dp gives 96 px; at 1.5, 3 dp gives 4.5,
        // which rounds to 5.
        return Math.round(dp * METRICS.density);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }
}
