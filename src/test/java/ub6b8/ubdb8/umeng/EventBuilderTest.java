/*
 * Reports one event through EventBuilder with logging on. It expects exactly one line under
 * UmengAgent's tag that carries the event name and its duration.
 */
package ub6b8.ubdb8.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import app.core.base.util.LogUtils;

@RunWith(RobolectricTestRunner.class)
public class EventBuilderTest {

    @Test
    public void reportGoesToUmengOnceInitialised() {
        LogUtils.setEnabled(true);
        // Relies on app start-up under Robolectric having already set up UmengAgent. This test
        // does not initialise it.
        assertTrue("the start-up initialised Umeng", UmengAgent.initialized);
        EventBuilder.of("show_main").put("from", "test").setDuration(1500).report();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(UmengAgent.TAG);
        // Exactly one log item means the report is logged once, not once per attribute or
        // duration.
        assertEquals(1, logs.size());
        // The log text is passed as the failure message, so a miss shows what was logged.
        assertTrue(logs.get(0).msg, logs.get(0).msg.contains("show_main"));
        assertTrue(logs.get(0).msg.contains("duration=1500"));
        LogUtils.setEnabled(false);
    }
}
