/*
 * Stand-in for the app's Sensors Analytics wrapper (the analytics SDK is not served): it logs each event with its
 * properties.
 */
package com.lib.sensors;

import android.util.Log;

import org.json.JSONObject;

public class SensorsTracker {
    private static final SensorsTracker INSTANCE = new SensorsTracker();

    public static SensorsTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventName, JSONObject properties) {
        Log.d("SensorsTracker", eventName + " " + properties);
    }
}
