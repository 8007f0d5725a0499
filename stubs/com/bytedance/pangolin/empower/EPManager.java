/*
 * Stand-in for the micro-game SDK (it can't be had): the runtime is always ready and a game opens as a mini app
 * through the host's MiniAppDelegate, named from the stand-in's data file games.json next to this class. init hands
 * the mini-app runtime the SDK's reward videos.
 */
package com.bytedance.pangolin.empower;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.tt.miniapp.plugin.panga.Panga;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Scanner;

import ad.video.empower.EmpowerAdProvider;
import app.bridge.impl.MiniAppDelegate;
import app.host.service.HostServiceRegistry;
import app.miniapp.core.LaunchCallback;

public class EPManager {
    private static final String TAG = "EPManager";

    /** The runtime's ads come from then on from a provider with these settings. */
    public static void init(EPConfig config) {
        EmpowerAdProvider provider = new EmpowerAdProvider(config);
        Panga.host(HostServiceRegistry.class).setAdManager(provider);
        provider.initAdDepend();
    }

    public static boolean appbrandSoReady() {
        return true;
    }

    /** Launches the game of the schema (its app_id) as a micro_game mini app; the outcome is logged. */
    public static void openFromSchema(Activity activity, String schema) {
        final String appId = Uri.parse(schema).getQueryParameter("app_id");
        HashMap<String, String> params = new HashMap<>();
        params.put("miniAppId", appId);
        params.put("miniAppName", gameName(appId));
        params.put("miniAppType", "micro_game");
        params.put("miniAppSchema", schema);
        MiniAppDelegate.getInstance().launchApp(activity, params, new LaunchCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "game opened: " + appId);
            }

            @Override
            public void onFailure(String reason) {
                Log.w(TAG, "game not opened: " + appId + ", " + reason);
            }
        });
    }

    private static String gameName(String appId) {
        try (InputStream in = EPManager.class.getResourceAsStream("games.json")) {
            return new JSONObject(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next()).optString(appId, appId);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
