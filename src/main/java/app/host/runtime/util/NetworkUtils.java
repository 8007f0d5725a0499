/*
 * Reports whether the device has a connected active network, and fetches a URL's body with a
 * blocking OkHttp GET. The static and instance connectivity checks all end in isNetworkAvailable;
 * the instance form passes the application from BaseApplication. download keeps one client in a
 * static field and reuses it across calls.
 */
package app.host.runtime.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lib.common.base.BaseApplication;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Whether the device is online, and a plain blocking download.
 */
public class NetworkUtils {
    private static final NetworkUtils INSTANCE = new NetworkUtils();
    /**
     * Built by the first download call and reused by every later one.
     */
    private static OkHttpClient client;

    public static NetworkUtils getInstance() {
        return INSTANCE;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline, the same as having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public boolean isConnected() {
        // Needs no caller context, so it can be used where only the shared instance is at hand.
        return isNetworkAvailable(BaseApplication.getInstance());
    }

    /** The body of a GET, or null when it fails; call it off the main thread. */
    public static byte[] download(String url) {
        if (client == null) {
            client = new OkHttpClient();
        }
        // try-with-resources closes the response, and with it the body, whether the read succeeds
        // or throws.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status or an absent body gives null, the same as a failure, so callers
            // cannot tell these cases apart.
            return response.isSuccessful() && response.body() != null ? response.body().bytes() : null;
        } catch (IOException | IllegalArgumentException e) {
            // IllegalArgumentException covers a URL the request builder rejects, such as one
            // without an http or https scheme; network errors arrive as IOException.
            return null;
        }
    }
}
