/*
 * Checks that ReportPayload.Builder gives duration text only for a duration from 1 to 60000, and
 * that setting a title is what turns enabled on.
 */
package ub6b8.ubdb8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ReportPayloadTest {

    @Test
    public void durationTextOnlyWithinAMinuteAndTitleEnables() {
        ReportPayload titled = new ReportPayload.Builder().setTitle("t").setDuration(60000).build();
        assertTrue(titled.enabled);
        assertEquals("60000", titled.getDurationText());
        ReportPayload untitled = new ReportPayload.Builder().setDuration(60001).build();
        assertFalse(untitled.enabled);
        assertNull(untitled.getDurationText());
        // A zero duration also gives no text, so the lower end is excluded.
        assertNull(new ReportPayload.Builder().setDuration(0).build().getDurationText());
    }
}
