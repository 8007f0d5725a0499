/*
 * Tests the pages that open after system events: each test sends a broadcast, fires the alarm the
 * receiver schedules, and opens the activity that alarm starts. It then taps the action button,
 * checks the progress text, and waits for the result text that appears once the animation ends.
 * The install test also writes two files into the Download folder to check that only the leftover
 * file of the installed package is removed. The uninstall test names a package that was never
 * installed, so there is nothing to clean and the result reports zero bytes.
 */
package app.notify;

import static app.charging.GuidePopupActivityTest.open;
import static app.charging.GuidePopupActivityTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import lo.ican.pro.R;

@RunWith(RobolectricTestRunner.class)
public class NotifyPagesTest {
    /**
     * The Robolectric application serves as the receiver context and the source of system
     * services, and it records every activity started during the test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends the broadcast and opens the page its alarm starts; every page the picker can draw is of the wanted kind. */
    private <T extends BaseNotifyActivity> T page(Intent broadcast, Class<T> kind, Class<?>[] candidates) throws Exception {
        // Every class the page's picker may choose is checked against the wanted kind before
        // anything is sent, so a mismatch fails with the class name instead of failing later at
        // the cast.
        for (Class<?> candidate : candidates) {
            assertTrue(candidate.getName(), kind.isAssignableFrom(candidate));
        }
        // The helper from GuidePopupActivityTest must return null for the broadcast, so the page
        // is reached only through the alarm below.
        assertNull(send(broadcast));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The receiver has to schedule an alarm rather than start the page itself; firing the
        // alarm's PendingIntent and then idling the main looper lets the start of the activity be
        // recorded.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off the recorded queue, so each call of this
        // helper reads a fresh start.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue(started.getComponent().getClassName(),
                kind.isAssignableFrom(Class.forName(started.getComponent().getClassName())));
        // The cast cannot fail here, because the class name was checked against the wanted kind
        // just above.
        return kind.cast(open(started));
    }

    private static String text(BaseNotifyActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * The progress text is compared right after the click without idling the looper, so the click
     * has to set that text synchronously.
     */
    private static void tap(BaseNotifyActivity page, String progress) {
        page.findViewById(R.id.tv_action).performClick();
        assertEquals(progress, text(page, R.id.tv_progress));
    }

    /** Lets the animation (loaded on another thread) play out, and returns the result text. */
    private static String result(BaseNotifyActivity page) throws InterruptedException {
        // The loop runs at most 500 rounds. Each round advances looper time by 100 ms and sleeps
        // 20 ms of real time so the loading thread can make progress. If the result view never
        // becomes visible, whatever text it holds is returned, and the caller's assertEquals then
        // shows it.
        for (int i = 0; i < 500 && page.findViewById(R.id.tv_result).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return text(page, R.id.tv_result);
    }

    @Test
    public void lowBatteryOpensTheBatteryPage() throws Exception {
        BatteryManager battery = (BatteryManager) app.getSystemService(Context.BATTERY_SERVICE);
        // With the capacity set to 12, the notice text must contain "12%".
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 12);
        BatteryNotifyActivity page = page(new Intent(Intent.ACTION_BATTERY_LOW), BatteryNotifyActivity.class,
                BatteryNotifyActivity.ACTIVITY_CLASSES);
        assertTrue(text(page, R.id.tv_notify), text(page, R.id.tv_notify).contains("12%"));
        tap(page, "正在充电优化中...");
        assertEquals("优化完成\n电量使用时间延长", result(page));
    }

    @Test
    public void installedAppPageCleansItsLeftoverApks() throws Exception {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.nonLocalizedLabel = "Game";
        shadowOf(app.getPackageManager()).installPackage(game);
        shadowOf(app.getPackageManager()).setApplicationIcon(game.packageName, new ColorDrawable(Color.RED));
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        // This file's name is the package name followed by an underscore. The second file shares
        // the text prefix "com.example.game" but names another package, and it must survive. A
        // bare prefix match would therefore fail this test.
        File apk = new File(download, "com.example.game_2.apk");
        File other = new File(download, "com.example.gamer.apk");
        for (File file : new File[]{apk, other}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file holds 2048 bytes. Only one of them is deleted, so the result reads
                // 2048 / 1024 = "2.0KB".
                out.write(new byte[2048]);
            }
        }
        InstallNotifyActivity page = page(new Intent(Intent.ACTION_PACKAGE_ADDED,
                Uri.parse("package:com.example.game")), InstallNotifyActivity.class, InstallNotifyActivity.ACTIVITY_CLASSES);
        assertEquals("Game 已安装，清理多余的安装包", text(page, R.id.tv_notify));
        assertTrue(((ImageView) page.findViewById(R.id.iv_icon)).getDrawable() instanceof BitmapDrawable);
        tap(page, "正在清理冗余安装包...");
        assertEquals("2.0KB垃圾文件已清理", result(page));
        assertFalse(apk.exists());
        assertTrue(other.exists());
    }

    @Test
    public void removedAppOpensTheUninstallPage() throws Exception {
        // No package with this name is installed, so the notice shows the raw package name instead
        // of a label.
        UninstallNotifyActivity page = page(new Intent(Intent.ACTION_PACKAGE_REMOVED,
                Uri.parse("package:com.example.gone")), UninstallNotifyActivity.class, UninstallNotifyActivity.ACTIVITY_CLASSES);
        assertEquals("com.example.gone 已卸载，清理卸载残留文件", text(page, R.id.tv_notify));
        tap(page, "正在清理卸载残留文件...");
        assertEquals("0B垃圾文件已清理", result(page));
    }
}
