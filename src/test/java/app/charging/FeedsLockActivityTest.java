/*
 * Robolectric tests, at xhdpi density, of what a screen unlock opens. unlock sends
 * ACTION_USER_PRESENT through a helper of GuidePopupActivityTest and collects every activity start
 * that follows it. The first test opens the lock-screen feed and checks its clock, date, news
 * fragment, speed-up result with an ad, close button and slide-to-dismiss. It then unlocks again.
 * The second test checks the speed-up ad's width against the screen width less 48 dp.
 */
package app.charging;

import static app.charging.GuidePopupActivityTest.open;
import static app.charging.GuidePopupActivityTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribeza.board.v_x_b.fragment.news.NewsFeedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.reward.ExternalPopupActivity;
import core.feature.board.support.popup.PopupIntentParser;
import lo.ican.pro.R;
import sdk.core.base.util.ScreenInfo;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class FeedsLockActivityTest {
    /** What an unlock opened: its intents by class name prefix (a prefix opened twice fails). */
    public static Map<String, Intent> unlock() {
        Map<String, Intent> opened = new HashMap<>();
        // The first intent comes from send. Each later one is the next start the application
        // recorded, until none is left.
        for (Intent next = send(new Intent(Intent.ACTION_USER_PRESENT)); next != null;
             next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            // Trailing digits are removed so numbered variants of one class share a key:
            // "lockscreen.CandidateActivity3" becomes "lockscreen.CandidateActivity".
            String name = next.getComponent().getClassName().replaceAll("\\d+$", "");
            // put returns the previous value, so a second start under the same key fails the test.
            assertNull(opened.put(name, next));
        }
        return opened;
    }

    private FeedsLockActivity feed() throws Exception {
        return open(unlock().get("lockscreen.CandidateActivity"));
    }

    /** Taps the speed-up button and lets the scan animation (loaded on another thread) play out. */
    private static View speedUp(FeedsLockActivity page) throws InterruptedException {
        page.findViewById(R.id.lottie_animation).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.scan_animation).getVisibility());
        View result = page.findViewById(R.id.cl_result);
        // Polls up to 500 times. Each round advances the main looper by 100 ms and sleeps 20 ms so
        // the loading thread can finish, which allows up to 50 s of looper time and about 10 s of
        // real time.
        for (int i = 0; i < 500 && result.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return result;
    }

    private static void touch(View view, int action, float x) {
        // A synthetic event at y=100 with zero times and meta state; only the action and x change
        // between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 100, 0));
    }

    @Test
    public void unlockOpensTheFeedThenTheUnlockPopupAndTheRewardPopup() throws Exception {
        Map<String, Intent> opened = unlock();
        assertEquals(PopupIntentParser.TYPE_UNLOCK, PopupIntentParser.parseType(opened.get("popups.PopupCandidate")));
        assertTrue(opened.containsKey(ExternalPopupActivity.class.getName()));
        FeedsLockActivity page = open(opened.get("lockscreen.CandidateActivity"));

        // Only the HH:MM shape is checked, so the test doesn't depend on the current time.
        assertTrue(((TextView) page.findViewById(R.id.tv_time)).getText().toString().matches("\\d\\d:\\d\\d"));
        String date = ((TextView) page.findViewById(R.id.tv_date)).getText().toString();
        // The date must begin with year/month/day. On failure, the assertion's message is the date
        // text itself.
        assertTrue(date, date.matches("\\d{4}/\\d\\d/\\d\\d .+  农历.+月.+"));
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fl_feeds) instanceof NewsFeedFragment);
        assertEquals(View.VISIBLE, speedUp(page).getVisibility());
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.fl_ad_container)).getChildCount());
        page.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.cl_result).getVisibility());

        View slide = page.findViewById(R.id.fl_slide);
        // Drags right by half the screen width in a single move, and that distance is enough to
        // finish the page.
        touch(slide, MotionEvent.ACTION_DOWN, 10);
        touch(slide, MotionEvent.ACTION_MOVE, 10 + ScreenInfo.screenWidth / 2f);
        touch(slide, MotionEvent.ACTION_UP, 10 + ScreenInfo.screenWidth / 2f);
        assertTrue(page.isFinishing());

        // within their intervals, neither the feed nor the reward popup opens again
        assertEquals(Collections.singleton("popups.PopupCandidate"), unlock().keySet());
    }

    @Test
    public void speedUpAdIsAsWideAsTheScreenLessItsMargins() throws Exception {
        FeedsLockActivity page = feed();
        speedUp(page);
        View ad = ((ViewGroup) page.findViewById(R.id.fl_ad_container)).getChildAt(0);
        // At xhdpi the density is 2, so 48 dp is 96 px, and the ad's layout width must equal the
        // screen width minus 96.
        assertEquals(ScreenInfo.screenWidth - ScreenInfo.dpToPx(48), ad.getLayoutParams().width);
    }
}
