/*
 * Maps the active connection to one of three report values: "none", "wifi" or "mobile".
 */
package sdk.core.base.util;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * The kind of the active network connection, as the server's reports name it.
 */
public class NetworkInfo {
    public static String internetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both end in "none".
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Every connected type other than Wi-Fi, such as Ethernet, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
