/*
 * Stand-in for the micro-game SDK (it can't be had): the runtime is always ready and a game opens as a plain page
 * (MicroGamePage) showing the schema it was opened with.
 */
package com.bytedance.pangolin.empower;

import android.app.Activity;
import android.content.Intent;

public class EPManager {

    public static boolean appbrandSoReady() {
        return true;
    }

    public static void openFromSchema(Activity activity, String schema) {
        activity.startActivity(new Intent(activity, MicroGamePage.class).putExtra(MicroGamePage.EXTRA_SCHEMA, schema));
    }
}
