/*
 * Checks that EventDispatcher delivers EventMessage codes from two posting paths, an ad reporter
 * callback and a bare integer code, exactly once each to a subscriber that registered twice.
 */
package app.common.lib.event;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ad.render.AdActionReporter;

@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {
    private final List<Integer> codes = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage message) {
        codes.add(message.getWhat());
    }

    @After
    public void tearDown() {
        // Unregistering after each test keeps the dispatcher from holding this test instance into
        // later tests.
        EventDispatcher.unregister(this);
    }

    @Test
    public void eventsPostedUnderEachFormReachOneSubscriber() {
        EventDispatcher.register(this);
        // A second registration of the same object must not double delivery; otherwise each code
        // would appear twice in the list.
        EventDispatcher.register(this);

        // onAdShow posts code 267 even when given null.
        new AdActionReporter().onAdShow(null);
        EventDispatcher.post(8);

        assertEquals(List.of(267, 8), codes);
    }
}
