/*
 * Tests that SwitchConfig starts with defaults, with content mode off and no exit config, and that
 * after refresh() it holds the server's switches. Those switches are read back through the config,
 * FeedSwitch and the external-ad flag.
 */
package app.service.config.remote;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.sdk.remote.config.FeedSwitch;

@RunWith(RobolectricTestRunner.class)
public class SwitchConfigTest {

    @Test
    public void theServersSwitchesAreKeptAndReadFromThenOn() throws Exception {
        assertFalse(SwitchConfig.isContentMode());
        assertNull(SwitchConfig.getExitConfig());

        SwitchConfig.refresh();
        // The loop waits up to 100 rounds of a 50 ms sleep plus a looper drain until all three
        // polled values are set. Content mode is not polled but is asserted afterwards.
        for (int i = 0; i < 100 && (SwitchConfig.getExitConfig() == null || !FeedSwitch.isFeedEnabled()
                || !SwitchConfig.isExternalAdEnabled()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(SwitchConfig.isContentMode());
        assertTrue(FeedSwitch.isFeedEnabled());
        assertTrue(SwitchConfig.isExternalAdEnabled());
        // The exit dialog stays off while the exit page is on, so the two exit settings are read
        // independently.
        assertFalse(SwitchConfig.getExitConfig().exitDialogEnabled);
        assertTrue(SwitchConfig.getExitConfig().isExitPageEnabled());
    }
}
