/*
 * Tests that returning to the app shows the in-app splash ad once per interval and never over
 * pages marked with EventMarker. setUp zeroes SplashAdHelper's static state and waits for the
 * server config, then asserts that its interval is 60 seconds. leaveAndComeBack imitates a Home
 * press with the close-system-dialogs broadcast, sends the page to the background and back, and
 * returns the next started activity, or null.
 */
package app.ad.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ad.internal.InternalSplashAdActivity;
import app.adsdk.common.config.SdkConfigManager;
import ub6b8.ubdb8.sdk.EventMarker;

@RunWith(RobolectricTestRunner.class)
public class SplashAdHelperTest {
    private Application app;

    public static class Page extends Activity {
    }

    public static class NoSplashPage extends Activity implements EventMarker {
    }

    @Before
    public void setUp() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        // The helper's state is static and survives between tests, so each test starts from zero.
        SplashAdHelper.startedActivityNum = 0;
        SplashAdHelper.lastShowTime = 0;
        SplashAdHelper.hasLeftApp = false;
        // the server's config (stubs/backend/data: switch on, 60 s) arrives through the start-up's load
        for (int i = 0; i < 250 && SdkConfigManager.getConfig() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(60, SdkConfigManager.getConfig().internalSplashInterval);
    }

    /** Home pressed (the system closes its dialogs), the page goes to the back and comes again. */
    private Intent leaveAndComeBack(ActivityController<? extends Activity> page) {
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        shadowOf(Looper.getMainLooper()).idle();
        page.pause().stop().restart().resume();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void comingBackShowsTheSplashOncePerIntervalAndNotOnMarkedPages() {
        ActivityController<Page> page = Robolectric.buildActivity(Page.class).setup();
        // Opening the first page starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        Intent started = leaveAndComeBack(page);
        assertEquals(InternalSplashAdActivity.class.getName(), started.getComponent().getClassName());
        // A second return right away falls within the 60-second interval, so no splash is shown.
        assertNull(leaveAndComeBack(page));

        // Moving the last show time back 61 seconds puts the interval behind, so the null that
        // follows can come only from the marker.
        SplashAdHelper.lastShowTime -= 61_000;
        page.pause().stop().destroy();
        ActivityController<NoSplashPage> marked = Robolectric.buildActivity(NoSplashPage.class).setup();
        assertNull(leaveAndComeBack(marked));
    }
}
