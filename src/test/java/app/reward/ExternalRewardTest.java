/*
 * Follows the external reward flow from start to end: the popup shown on unlock, the launcher, the
 * reward result page, the award request to the test backend, and an ad. It ends when the result
 * page is closed. next() consumes recorded activity starts, so the order of the lookups must match
 * the order in which the pages start.
 */
package app.reward;

import static app.charging.GuidePopupActivityTest.open;
import static com.lib.common.base.TestBaseApplication.await;
import static com.lib.common.base.TestBaseApplication.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pribeza.board.v_x_b.a_x_b.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.charging.FeedsLockActivityTest;
import com.to.tosdk.R;
import core.sdk.ad.AdScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class ExternalRewardTest {

    /**
     * The helper takes started intents off the queue until one targets the given class, and the
     * intents it skips are lost. If none match it throws an AssertionError naming the page.
     */
    private static Intent next(Class<?> page) {
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (started.getComponent().getClassName().equals(page.getName())) {
                return started;
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    @Test
    public void rewardPopupOpensTheAppWhichGrantsTheRewardShowsTheAdAndCloses() throws Exception {
        // The popup's intent is looked up by class name among the starts that
        // FeedsLockActivityTest.unlock() collects.
        ExternalPopupActivity popup = open(FeedsLockActivityTest.unlock().get(ExternalPopupActivity.class.getName()));
        assertEquals("恭喜获得 100 金币", ((TextView) popup.findViewById(R.id.content_tv)).getText().toString());
        // A click anywhere on the root layout both closes the popup and starts the launcher.
        popup.findViewById(R.id.root_lay).performClick();
        assertTrue(popup.isFinishing());

        Intent launcher = next(MainActivity.class);
        // The launcher intent must carry the external-reward flag for MainActivity to go on to the
        // result page.
        assertTrue(launcher.getBooleanExtra("extra_is_from_external_reward", false));
        open(launcher);
        ExternalRewardResultActivity result = open(next(ExternalRewardResultActivity.class));
        assertEquals("已领取 100金币", ((TextView) result.findViewById(R.id.reward_tips_tv)).getText().toString());
        // The test waits until the test backend has recorded a request named doGoldAward.
        await(() -> backend.requests.contains("doGoldAward"));

        // One second of looper time must pass before the ad activity is expected to have started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity ad = open(next(AdScreenActivity.class));
        // Closing the ad leaves the result page open; only the page's own close button finishes
        // it.
        ad.findViewById(com.pribeza.board.R.id.ad_close).performClick();
        assertFalse(result.isFinishing());
        result.findViewById(R.id.close_iv).performClick();
        assertTrue(result.isFinishing());
    }
}
