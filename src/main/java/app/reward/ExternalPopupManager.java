/*
 * Opens ExternalPopupActivity in a new task when the remote config allows it, tracking the day,
 * the daily count and the last open time in a private preferences file. Each opening records all
 * three before the activity starts.
 */
package app.reward;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import org.json.JSONObject;

import sdk.config.SettingsManager;

/**
 * Opens the reward popup outside the app when the external-ad config allows it: switched on, at most "count" times a
 * day and "interval" minutes apart; the reward is the config's "rewardValue".
 */
public class ExternalPopupManager {
    private static final ExternalPopupManager INSTANCE = new ExternalPopupManager();
    private int triggerScene;

    public static ExternalPopupManager getInstance() {
        return INSTANCE;
    }

    /** The scene ({@link PopupConstants}) that opened the popup on screen. */
    public void setTriggerScene(int scene) {
        triggerScene = scene;
    }

    public void showIfDue(Context context, int scene) {
        JSONObject config = SettingsManager.config();
        SharedPreferences sp = context.getSharedPreferences("external_popup", Context.MODE_PRIVATE);
        String today = DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString();
        // The count resets when the stored day differs: the first call on a new day reads 0 even
        // though the old count is still stored.
        int times = today.equals(sp.getString("day", "")) ? sp.getInt("times", 0) : 0;
        long now = System.currentTimeMillis();
        // For example with count 3 and interval 30, a fourth open on one day, or one 20 minutes
        // after the last, returns without opening. A missing switch or count reads as 0 and blocks
        // every open.
        if (config.optInt("switch") != 1 || times >= config.optInt("count")
                || now - sp.getLong("last", 0) < config.optInt("interval") * DateUtils.MINUTE_IN_MILLIS) {
            return;
        }
        // apply writes to disk later, but the in-memory values change at once, so a quick second
        // call already sees the new count and time.
        sp.edit().putString("day", today).putInt("times", times + 1).putLong("last", now).apply();
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start the
        // page.
        context.startActivity(new Intent(context, ExternalPopupActivity.class)
                .putExtra("extra_trigger_scene", scene)
                .putExtra("extra_reward_value", config.optInt("rewardValue"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
