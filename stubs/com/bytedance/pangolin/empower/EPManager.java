/*
 * Stand-in for the micro-game SDK (it can't be had): the runtime is always ready and a game opens as a plain page
 * (MicroGamePage) showing the schema it was opened with. init hands the mini-app runtime the SDK's reward videos.
 */
package com.bytedance.pangolin.empower;

import android.app.Activity;
import android.content.Intent;

import com.tt.miniapp.plugin.panga.Panga;

import ad.video.empower.EmpowerAdProvider;
import app.host.service.HostServiceRegistry;

public class EPManager {

    /** The runtime's ads come from then on from a provider with these settings. */
    public static void init(EPConfig config) {
        EmpowerAdProvider provider = new EmpowerAdProvider(config);
        Panga.host(HostServiceRegistry.class).setActivityResult(provider);
        provider.release();
    }

    public static boolean appbrandSoReady() {
        return true;
    }

    public static void openFromSchema(Activity activity, String schema) {
        activity.startActivity(new Intent(activity, MicroGamePage.class).putExtra(MicroGamePage.EXTRA_SCHEMA, schema));
    }
}
