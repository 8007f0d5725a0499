/*
 * Launches a mini app page and checks two things: its task description carries the app's name, and
 * after the page is destroyed one usage record with app id, name, start time and duration is
 * stored in the miniapp_usage preferences. Part of the work runs on the ExecutorProvider executor,
 * so the test drains it before reading results.
 */
package app.feedback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.tt.miniapphost.MiniAppActivity;
import com.tt.miniapphost.MiniApps;
import com.tt.miniapphost.entity.AppInfoEntity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.miniapp.core.ExecutorProvider;

@RunWith(RobolectricTestRunner.class)
public class UsageRecorderTest {

    @Test
    public void thePageNamesItsTaskAndSavesItsUsageWhenClosed() throws Exception {
        Activity host = MiniApps.host();
        MiniApps.launch(host, "use1", null, new ArrayList<>());
        ActivityController<MiniAppActivity> page = MiniApps.page(host);
        // Draining the executor and then idling the main looper lets the task description be set
        // before it is read.
        drainBackground();
        shadowOf(Looper.getMainLooper()).idle();
        // The task description is read from the Activity's private field by reflection.
        ActivityManager.TaskDescription task = ReflectionHelpers.getField(page.get(), "mTaskDescription");
        assertEquals("Demo use1", task.getLabel());

        page.pause().stop().destroy();
        AppInfoEntity noId = new AppInfoEntity();
        // A UsageRecorder for an entry without an id is also run; since exactly one record, for
        // use1, remains afterwards, it stored no entry of its own.
        new UsageRecorder(noId, 1000).record();
        drainBackground();
        SharedPreferences prefs = host.getSharedPreferences("miniapp_usage", Context.MODE_PRIVATE);
        JSONArray records = new JSONArray(prefs.getString("records", "[]"));
        assertEquals(1, records.length());
        JSONObject record = records.getJSONObject(0);
        assertEquals("use1", record.getString("appId"));
        assertEquals("Demo use1", record.getString("appName"));
        // Only signs are checked, since the actual times depend on the clock.
        assertTrue(record.getLong("startTime") > 0 && record.getLong("duration") >= 0);
    }

    /**
     * Queues a marker task and waits for it; if the executor runs tasks in order, everything
     * queued before it has finished. The 5-second limit turns a stuck executor into a failure
     * rather than a hang.
     */
    private static void drainBackground() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ExecutorProvider.getExecutor().execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
