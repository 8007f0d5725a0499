/*
 * Tests that ReadingTimer posts exactly one event through EventDispatcher once a ReaderPage has
 * been open for about three minutes of looper time. Leaving the reader and opening it again must
 * not post the event a second time. The test subscribes itself to collect every
 * EventMessage<Integer> that is posted.
 */
package app.reading;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.common.lib.event.EventDispatcher;
import app.common.lib.event.EventMessage;
import reader.android.fbreader.ReaderPage;

@RunWith(RobolectricTestRunner.class)
public class ReadingTimerTest {
    private final List<EventMessage<Integer>> events = new ArrayList<>();
    private ReadingTimer timer;

    @Subscribe
    public void onEvent(EventMessage<Integer> message) {
        events.add(message);
    }

    @After
    public void tearDown() {
        // Both the subscription and the timer are undone after each test so that neither carries
        // over into the next one.
        EventDispatcher.unregister(this);
        timer.release();
    }

    @Test
    public void readingFor180SecondsPostsTheReadTaskOnce() {
        EventDispatcher.register(this);
        timer = new ReadingTimer();
        ActivityController<ReaderPage> page = Robolectric.buildActivity(ReaderPage.class).setup();

        // 178 seconds is just under the 180-second threshold, so no event may have arrived yet.
        // The next 60 seconds carry looper time past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(178));
        assertEquals(0, events.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));

        assertEquals(1, events.size());
        // The code and data values are checked exactly as the timer posts them.
        assertEquals(6, events.get(0).getCode());
        assertEquals(Integer.valueOf(5), events.get(0).getData());
        // leaving the reader and coming back does not post it again
        page.pause().stop().destroy();
        // Two seconds pass between closing the reader and opening a new one. After five more
        // seconds the count must still be 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        page = Robolectric.buildActivity(ReaderPage.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, events.size());
        page.pause().stop().destroy();
    }
}
