/*
 * Sends the login report again through ApiClient.reportLoginHistory and hands the caller's
 * callback straight through for the server's answer.
 */
package com.ads.sdk.config;

import sdk.net.api.ApiClient;
import sdk.net.api.HttpCallback;

/**
 * Reports the device's configuration (the login report) to the server again.
 */
public class ConfigReporter {
    public static void report(HttpCallback<String> callback) {
        ApiClient.reportLoginHistory(callback);
    }
}
