/*
 * Checks that the channel and the vendor key follow whatever channel an attribution report sets,
 * and that the camera image path is built on shared external storage.
 */
package app.config2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ub6b8.ubdb8.sdk.AttributionReporter;

@RunWith(RobolectricTestRunner.class)
public class ChannelHelperTest {

    @Test
    public void channelAndPathsFollowTheAppsSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // Before any attribution report, the channel is "default" and vendor key A is the
        // placeholder library string.
        assertEquals("default", ChannelHelper.getChannel(app));
        assertEquals(PlaceholderValues.libraryStringA, VendorHelper.getVendorKeyA(app));

        // Reporting a channel through AttributionReporter changes what ChannelHelper returns, and
        // the vendor lookup then yields a different placeholder value.
        AttributionReporter.report("huawei", "", "", "");
        assertEquals("huawei", ChannelHelper.getChannel(app));
        assertEquals(PlaceholderValues.libraryStringD, VendorHelper.getVendorKeyB(app));

        // no OBB folder here, so the camera root is the shared AllCamera folder
        assertEquals(Environment.getExternalStorageDirectory().getPath() + "/AllCamera/camera/fun_clock.jpg",
                CameraPaths.funClockImagePath);
    }
}
