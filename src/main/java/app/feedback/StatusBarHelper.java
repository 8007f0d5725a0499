/*
 * Takes over an activity's status bar by letting the window draw edge to edge under a transparent
 * or translucent bar. When the bar must stay visible, it adds a colored view the height of the
 * status bar and pads the content down by the same amount. The color comes from StatusBarOptions
 * at construction, and initStatusBar must run before setStatusBarColor because the bar view is
 * created there. setLightStatusBarMode switches the bar icons between dark and light, with an
 * extra reflective path on MIUI.
 */
package app.feedback;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.lang.reflect.Method;

import app.runtime.feedback.util.DeviceUtils;

public class StatusBarHelper {
    public Activity activity;
    public int statusBarColor;
    public View statusBarView;
    public int contentPaddingTop = 0;
    public View contentView;

    /**
     * The options must be non-null; their color becomes the background of the status bar view.
     */
    public StatusBarHelper(Activity activity, StatusBarOptions options) {
        this.activity = activity;
        this.statusBarColor = StatusBarOptions.getColor(options);
        StatusBarOptions.getTranslucent(options);
        StatusBarOptions.getDarkText(options);
    }

    /**
     * Builder-style settings that default to white, translucent and dark text; the setters return
     * this so calls can be chained.
     */
    public static class StatusBarOptions {
        public int color = Color.WHITE;
        public boolean translucent = true;
        public boolean darkText = true;

        public static int getColor(StatusBarOptions options) {
            return options.color;
        }

        public static boolean getTranslucent(StatusBarOptions options) {
            return options.translucent;
        }

        public static boolean getDarkText(StatusBarOptions options) {
            return options.darkText;
        }

        public StatusBarOptions setColor(int color) {
            this.color = color;
            return this;
        }

        public StatusBarOptions setTranslucent(boolean translucent) {
            this.translucent = translucent;
            return this;
        }
    }

    /**
     * @param translucent 是否透明
     */
    public void initStatusBar(boolean translucent) {
        // FLAG_TRANSLUCENT_STATUS is cleared because setStatusBarColor has no effect while it is
        // set; the layout flags let the content extend under the bar, which is then painted
        // transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // The view is created in both modes, so setStatusBarColor has a view to color after any
        // initStatusBar call.
        this.statusBarView = createStatusBarView(this.activity, this.statusBarColor);
        //如果需要留出状态栏就跟外面添加一个状态栏View
        //不需要就会被页面填充覆盖
        if (!translucent) {
            ViewGroup decorView = (ViewGroup) this.activity.getWindow().getDecorView();
            // Added to the decor view, it covers the top of the window above the content, which
            // now extends under the bar.
            decorView.addView(this.statusBarView);

            //获取到内容最外层布局
            ViewGroup contentParent = this.activity.findViewById(android.R.id.content);
            // Only the first child of android.R.id.content is padded; if there is no child, the
            // bar view is still added but the content keeps its padding.
            this.contentView = (ViewGroup) contentParent.getChildAt(0);

            if (this.contentView != null) {
                // The original top padding is kept and the status bar height added to it, e.g. 8px
                // of padding with a 72px bar becomes 80px.
                this.contentPaddingTop = this.contentView.getPaddingTop();
                this.contentView.setPadding(
                        this.contentView.getPaddingLeft(),
                        this.contentPaddingTop + DeviceUtils.getStatusBarHeight(this.activity),
                        this.contentView.getPaddingRight(),
                        this.contentView.getPaddingBottom());
                this.statusBarView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.statusBarView.setBackgroundColor(color);
        }
    }

    /**
     * 设置状态栏字体暗色
     */
    public void setLightStatusBar(boolean darkText) {
        setLightStatusBarMode(this.activity.getWindow(), darkText);
    }

    /**
     * The view is as tall as the device's status bar and is filled with the given color.
     */
    private static View createStatusBarView(Activity activity, int color) {
        int statusBarHeight = DeviceUtils.getStatusBarHeight(activity);
        View statusBarView = new View(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(color);
        return statusBarView;
    }

    public static void setLightStatusBarMode(Window window, boolean lightColor) {
        // Below Marshmallow this does nothing, because the light status bar flag exists only from
        // API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int vis = window.getDecorView().getSystemUiVisibility();
            // Setting SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark icons; the OR and AND-NOT change
            // only that bit and keep other visibility flags, such as those set by initStatusBar.
            if (lightColor) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(vis);

            // MIUI 另外一套方案
            if (DeviceUtils.isMiui()) {
                // On MIUI, setExtraFlags(value, mask) changes only the dark-mode bit: it passes
                // the flag to turn it on and 0 to turn it off. Any reflective failure is printed
                // and ignored, leaving only the standard flag applied.
                try {
                    Class<? extends Window> clazz = window.getClass();
                    Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                    Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                    setExtraFlags.invoke(window, lightColor ? darkModeFlag : 0, darkModeFlag);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

}
