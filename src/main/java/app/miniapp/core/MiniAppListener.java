/*
 * Declares one launch call taking an activity, a string-to-string parameter map and an outcome
 * callback.
 */
package app.miniapp.core;

import android.app.Activity;

import java.util.HashMap;

/** Launches a mini app from the host's parameters (BridgeConstants.ParamKeys names). */
public interface MiniAppListener {
    void launchApp(Activity context, HashMap<String, String> params, LaunchCallback callback);
}
