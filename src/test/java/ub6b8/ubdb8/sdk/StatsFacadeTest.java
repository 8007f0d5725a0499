/*
 * Takes a plain Activity through setup, pause and stop, then waits until the backend's request log
 * holds reportUserActiveValue. Leaving the app is expected to report the active time.
 */
package ub6b8.ubdb8.sdk;

import static com.lib.common.base.TestBaseApplication.await;
import static com.lib.common.base.TestBaseApplication.backend;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatsFacadeTest {

    @Test
    public void leavingTheAppReportsActiveTime() {
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        await(() -> backend.requests.contains("reportUserActiveValue"));
    }
}
