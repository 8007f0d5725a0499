/*
 * Launches a mini app by passing the activity, parameters and callback straight to the shared
 * AppbrandContext.
 */
package app.miniapp.core;

import android.app.Activity;

import com.tt.miniapphost.AppbrandContext;

import java.util.HashMap;

public class DefaultMiniAppListener implements MiniAppListener {
    @Override
    public void launchApp(Activity context, HashMap<String, String> params, LaunchCallback callback) {
        AppbrandContext.getInst().launch(context, params, callback);
    }
}
