/*
 * Sends a content string as a tracking event id through ApiClient, with an empty first argument
 * and no callback.
 */
package app.miniapp.core;

import sdk.net.api.ApiClient;
import sdk.net.api.EventParams;

public final class StatsSender {
    private StatsSender() {
    }

    /** Reports the content as a tracking dot to the app's server, the way the app's own pages report theirs. */
    public static void send(String content) {
        ApiClient.reportDotAction("", new EventParams.EventParamsBuilder().setEventId(content).build(), null);
    }
}
