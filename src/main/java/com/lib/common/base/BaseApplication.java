package com.lib.common.base;

import android.app.Application;

/**
 * The app's Application: runs the start-up that the rest of the code expects.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
