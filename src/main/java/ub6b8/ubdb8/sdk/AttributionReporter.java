/*
 * Writes four attribution values to its own preferences file, and reads the channel back with a
 * fallback to ApiClient.channel.
 */
package ub6b8.ubdb8.sdk;

import android.content.Context;
import android.text.TextUtils;

import sdk.core.base.util.SpStore;
import sdk.net.api.ApiClient;

/**
 * Keeps the install attribution the server answers at login (channel, ad channel, ad platform, union site).
 */
public class AttributionReporter {
    private static final String SP = "sp_name_attribution";

    public static void report(String channel, String adChannel, String adPlatform, String unionSite) {
        // Each put opens its own editor and applies on its own, so the four values are written one
        // at a time rather than together.
        SpStore sp = SpStore.getInstance(SP);
        sp.put("channel", channel);
        sp.put("adChannel", adChannel);
        sp.put("adPlatform", adPlatform);
        sp.put("unionSite", unionSite);
    }

    /** The attributed channel, else the app's own; never null. */
    public static String getChannel(Context context) {
        // Reads the same file directly through the given context instead of through SpStore, so
        // both paths rely on the same name, SP.
        String channel = context.getSharedPreferences(SP, Context.MODE_PRIVATE).getString("channel", "");
        if (TextUtils.isEmpty(channel)) {
            // An empty stored channel, which is also what a read gives before report has run,
            // falls back to ApiClient.channel.
            channel = ApiClient.channel;
        }
        return channel == null ? "" : channel;
    }
}
