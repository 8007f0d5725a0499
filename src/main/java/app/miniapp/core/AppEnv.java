/*
 * Keeps one shared instance that reads the host app's version name through the runtime's
 * application context.
 */
package app.miniapp.core;

import android.content.Context;

import com.tt.miniapphost.AppbrandContext;

import app.sdk.core.device.DeviceInfo;

/** Facts of the host app that the mini-app side reports. */
public final class AppEnv {
    private static final AppEnv INSTANCE = new AppEnv();

    public static AppEnv get() {
        return INSTANCE;
    }

    /** The host app's version name; "" before the runtime knows the app. */
    public String getVersion() {
        Context context = AppbrandContext.getInst().getApplicationContext();
        // DeviceInfo is asked only once AppbrandContext holds a context, so an early call returns
        // instead of failing.
        return context == null ? "" : DeviceInfo.appVersionName(context);
    }
}
