package com.lib.common.base;

import android.content.Context;

import backend.StandInBackend;

/**
 * The Application under Robolectric (robolectric.properties names it): starts the backend stand-in on this
 * machine and stores its address as the server setting before the app's own start-up reads it.
 */
public class TestBaseApplication extends BaseApplication {
    public static StandInBackend backend;

    @Override
    public void onCreate() {
        if (backend == null) {
            backend = StandInBackend.start();
        }
        backend.reset();
        getSharedPreferences("sp_name_debug", Context.MODE_PRIVATE).edit()
                .putString("sp_key_debug_server", backend.url()).commit();
        super.onCreate();
    }
}
