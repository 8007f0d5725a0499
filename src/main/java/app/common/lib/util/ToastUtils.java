/*
 * Shows toasts from any thread: calls already on the main thread show at once, and others are
 * posted to a main-looper handler.
 */
package app.common.lib.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lib.common.base.BaseApplication;

/**
 * Short toasts from any thread.
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String text) {
        show(BaseApplication.getInstance(), text, 0L, null);
    }

    public static void show(int resId) {
        show(BaseApplication.getInstance().getString(resId));
    }

    /** A toast shown for durationMs (long when 2 s or more); the icon argument is not used. */
    public static void show(final Context context, final String text, final long durationMs, Object icon) {
        // Only two lengths exist: 2000 ms or more gives LENGTH_LONG; anything less, including the
        // 0 from show(String), gives LENGTH_SHORT.
        final int length = durationMs >= 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                // The toast always uses the application context of whatever context is passed.
                Toast.makeText(context.getApplicationContext(), text, length).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            MAIN.post(toast);
        }
    }
}
