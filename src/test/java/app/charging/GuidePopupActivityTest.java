/*
 * Drives the guide popups end to end under Robolectric: a system broadcast is sent, the activity
 * it starts is checked to be a popup candidate of the expected type, and that same intent is then
 * built into a GuidePopupActivity whose buttons and timers are exercised. Every path first waits
 * for SettingsManager to report notifications enabled, because the last test shows that with
 * notifications off no broadcast starts an activity or schedules an alarm. The tests share the
 * Robolectric application and the static backend, so a test that reroutes the backend restores the
 * standard routes in finally.
 */
package app.charging;

import static com.lib.common.base.TestBaseApplication.await;
import static com.lib.common.base.TestBaseApplication.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.OutsideRoutes;
import backend.StandInBackend;
import core.feature.board.support.popup.PopupIntentParser;
import lo.ican.pro.R;
import sdk.config.SettingsManager;

@RunWith(RobolectricTestRunner.class)
public class GuidePopupActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends the broadcast and returns the activity it started, or null. */
    public static Intent send(Intent broadcast) {
        // Waits until the settings allow notifications, so a null result means the broadcast
        // started nothing, not that the config had not loaded yet.
        await(SettingsManager::isNotifyEnabled);
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(broadcast);
        // Receivers run on the main looper, so it is idled before reading; getNextStartedActivity
        // removes what it returns, so each call sees only starts not yet read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent started) throws Exception {
        // The started intent names its activity only as a class name string, so the class is
        // loaded reflectively; the unchecked cast hands callers the type they assign it to.
        Class<T> page = (Class<T>) Class.forName(started.getComponent().getClassName());
        // setup() runs the activity through create, start and resume and makes it visible, so its
        // views exist and findViewById works.
        return Robolectric.buildActivity(page, started).setup().get();
    }

    private GuidePopupActivity popup(Intent broadcast, int type) throws Exception {
        Intent started = send(broadcast);
        // The candidate activity's class is then opened and used as a GuidePopupActivity, so it
        // must be one; the type extra read by PopupIntentParser picks which guide it shows.
        assertTrue(started.getComponent().getClassName().startsWith("popups.PopupCandidate"));
        assertEquals(type, PopupIntentParser.parseType(started));
        return open(started);
    }

    @Test
    public void chargerInPopupShowsItsTextsAndAnActionCloses() throws Exception {
        // Power connected maps to type 9. The subtitle pattern accepts percentages from 10 to 30:
        // 1\d covers 10 to 19, 2\d covers 20 to 29, and 30 is the top end.
        GuidePopupActivity page = popup(new Intent(Intent.ACTION_POWER_CONNECTED), 9);
        String subtitle = ((TextView) page.findViewById(R.id.tv_subtitle)).getText().toString();
        assertTrue(subtitle, subtitle.matches("开启加速，充电更快(1\\d|2\\d|30)%"));
        page.findViewById(R.id.tv_action1).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void chargerOutPopupClosesWhenItsCountdownEnds() throws Exception {
        GuidePopupActivity page = popup(new Intent(Intent.ACTION_POWER_DISCONNECTED), 10);
        // Power disconnected maps to type 10, whose second action label starts its countdown at 5
        // seconds.
        assertEquals("稍后(5s)", ((TextView) page.findViewById(R.id.tv_action2)).getText().toString());
        // After 4 seconds the countdown has not run out, so the page is still open; 2 more
        // seconds, 6 in all, pass the 5-second mark and close it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(page.isFinishing());
    }

    @Test
    public void networkPopupClosesOnItsCloseButton() throws Exception {
        GuidePopupActivity page = popup(new Intent(ConnectivityManager.CONNECTIVITY_ACTION), 8);
        page.findViewById(R.id.iv_close).performClick();
        assertTrue(page.isFinishing());
        // Closing must not start another activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void homePopupTickedDontRemindStaysQuiet() throws Exception {
        // The home key is told apart from other system-dialog closes by the reason extra, and maps
        // to type 6.
        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        GuidePopupActivity page = popup(home, 6);
        // Ticking do-not-remind before closing silences later home and recent-apps broadcasts, but
        // only those: a charger broadcast still yields a type 9 popup afterwards.
        page.findViewById(R.id.rb_no_tips).performClick();
        page.findViewById(R.id.iv_close).performClick();
        assertTrue(page.isFinishing());
        assertNull(send(home));
        assertNull(send(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps")));
        assertEquals(9, PopupIntentParser.parseType(send(new Intent(Intent.ACTION_POWER_CONNECTED))));
    }

    @Test
    public void aTypeWithoutConfigClosesInsteadOfThrowing() {
        await(SettingsManager::isNotifyEnabled);
        // Type 3 has no popup config; the activity must finish itself during setup rather than
        // throw.
        GuidePopupActivity page = Robolectric.buildActivity(GuidePopupActivity.class,
                new Intent().putExtra(PopupIntentParser.KEY_POPUP_TYPE, 3)).setup().get();
        assertTrue(page.isFinishing());
    }

    @Test
    public void nothingOpensWhileTheConfigSwitchesNotificationsOff() throws Exception {
        await(SettingsManager::isNotifyEnabled);
        String off = new JSONObject(StandInBackend.data("external_ad_config.json")).put("notify", 0).put("code", 0).toString();
        backend.route("getExternalAdConfig", (p, s) -> off);
        try {
            SettingsManager.refresh();
            // The refresh completes asynchronously, so the test waits for the flag to drop before
            // sending any broadcast.
            await(() -> !SettingsManager.isNotifyEnabled());
            for (String action : new String[]{Intent.ACTION_USER_PRESENT, Intent.ACTION_POWER_CONNECTED,
                    Intent.ACTION_POWER_DISCONNECTED, ConnectivityManager.CONNECTIVITY_ACTION, Intent.ACTION_BATTERY_LOW}) {
                app.sendBroadcast(new Intent(action));
            }
            // Package added carries a package: URI, the form in which the system sends it.
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(app).getNextStartedActivity());
            // Besides no activity, no alarm may be scheduled either.
            assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        } finally {
            // Restores the standard routes so later tests get the usual config again.
            OutsideRoutes.register(backend);
        }
    }
}
