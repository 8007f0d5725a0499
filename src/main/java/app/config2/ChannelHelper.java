/*
 * Hands back the channel string that AttributionReporter reports for the given context, unchanged.
 */
package app.config2;

import android.content.Context;

import ub6b8.ubdb8.sdk.AttributionReporter;

public class ChannelHelper {
    public static String getChannel(Context context) {
        return AttributionReporter.getChannel(context);
    }
}
