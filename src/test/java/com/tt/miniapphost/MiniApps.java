/*
 * Test helper that starts a mini app through MiniAppDelegate from a plain Robolectric host
 * activity, then builds the page activity that launch asked the host to start. Call host, then
 * launch, then page: page reads the intent that launch left in the host's started-activity queue.
 */
package com.tt.miniapphost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;

import app.bridge.impl.MiniAppDelegate;
import app.miniapp.core.LaunchCallback;

/** Test helper: launches a mini app through the host's delegate and builds the page the runtime starts. */
public final class MiniApps {
    private MiniApps() {
    }

    public static Activity host() {
        // A plain Activity taken through create, start and resume, used only as the launching
        // context.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Launches; the callback's answers go to heard ("shown" or the reason). */
    public static void launch(Activity host, String appId, String schema, final List<String> heard) {
        HashMap<String, String> params = new HashMap<>();
        params.put("miniAppId", appId);
        params.put("miniAppName", "Demo " + appId);
        // schema may be null and goes into the map as it is.
        params.put("miniAppSchema", schema);
        MiniAppDelegate.getInstance().launchApp(host, params, new LaunchCallback() {
            @Override
            public void onSuccess() {
                heard.add("shown");
            }

            @Override
            public void onFailure(String reason) {
                heard.add(reason);
            }
        });
    }

    /** The page the last launch started, built and shown; null when none was started. */
    public static ActivityController<MiniAppActivity> page(Activity host) {
        // getNextStartedActivity takes the intent off the host's queue, so a second page call
        // without a new launch returns null.
        Intent next = shadowOf(host).getNextStartedActivity();
        return next == null ? null : Robolectric.buildActivity(MiniAppActivity.class, next).setup();
    }
}
