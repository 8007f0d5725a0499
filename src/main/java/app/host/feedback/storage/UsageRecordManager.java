/*
 * Appends mini-app usage records to a JSON array in shared preferences; the singleton manager owns
 * one Store that does the writing.
 */
package app.host.feedback.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.tt.miniapphost.AppbrandContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.miniapp.core.UsageRecord;

public class UsageRecordManager {
    private static final UsageRecordManager INSTANCE = new UsageRecordManager();
    private final Store store = new Store();

    public static UsageRecordManager getInstance() {
        return INSTANCE;
    }

    public Store getStore() {
        return store;
    }

    /** Keeps the usage records as a JSON list in the preferences "miniapp_usage", key "records". */
    public static class Store {
        /**
         * Read, append and write form one step; synchronized keeps two saves in this process from
         * overwriting each other's record.
         */
        public synchronized void save(UsageRecord record) {
            SharedPreferences prefs = AppbrandContext.getInst().getApplicationContext()
                    .getSharedPreferences("miniapp_usage", Context.MODE_PRIVATE);
            try {
                // With no stored key the list starts from "[]", so the first save yields a
                // one-element array.
                JSONArray records = new JSONArray(prefs.getString("records", "[]"));
                records.put(new JSONObject()
                        .put("appId", record.appId)
                        .put("appKey", record.appKey)
                        .put("appName", record.appName)
                        .put("duration", record.duration)
                        .put("startTime", record.startTime));
                prefs.edit().putString("records", records.toString()).apply();
            } catch (JSONException e) {
                // Stored text that is not a JSON array surfaces as an unchecked exception to the
                // caller.
                throw new IllegalStateException(e);
            }
        }
    }
}
