package com.lib.common.base;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import backend.StandInBackend;
import sdk.net.api.ApiClient;
import sdk.net.api.RequestSender;

/**
 * The Application under Robolectric (robolectric.properties names it): starts the backend stand-in on this
 * machine and stores its address as the server setting before the app's own start-up reads it. Robolectric keeps
 * static fields from one test to the next, so the server layer's are set back to a new process's first.
 */
public class TestBaseApplication extends BaseApplication {
    /**
     * Shared by all tests and started once. Tests read its request log and add routes to it.
     */
    public static StandInBackend backend;

    @Override
    public void onCreate() {
        if (backend == null) {
            backend = StandInBackend.start();
        }
        // Runs before super.onCreate, so nothing this start sends reaches the backend ahead of its
        // reset.
        backend.reset();
        // the host plays any sound as a 1 s clip (Robolectric's media player knows no file unless told)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Empty trace id, no login in progress, no queued request and no user id: the values the
        // server layer holds in a new process.
        RequestSender.traceId = "";
        ApiClient.userInfoLoading = false;
        ApiClient.pendingRequests.clear();
        ApiClient.appUserId = null;
        // FileProvider keeps each authority's folders, which would still be the previous test's data folder
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // no tap yet in a new process (the host's clock starts again at each test, so an old tap looks recent)
        ReflectionHelpers.setStaticField(app.sdk.core.device.DeviceInfo.class, "lastClick", -1000L);
        SharedPreferences debug = getSharedPreferences("sp_name_debug", Context.MODE_PRIVATE);
        if (!debug.contains("sp_key_debug_server")) {
            // a server stored by DebugActivity's dialog is kept, as at a real restart
            debug.edit().putString("sp_key_debug_server", backend.url()).commit();
        }
        // Comes last, so the parent's start-up reads the server address and the reset statics set
        // above.
        super.onCreate();
    }

    /** Runs the main looper until the condition holds (answers of the stand-in arrive there); fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        // The deadline uses the wall clock, not the looper's clock, so idling the looper does not
        // move it.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Interruption becomes a test failure because the method declares no checked
                // exception.
                throw new AssertionError(e);
            }
        }
    }
}
