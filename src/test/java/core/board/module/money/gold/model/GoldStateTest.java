/*
 * Checks GoldState's pending gold pile and daily quota, with the state read from the
 * SharedPreferences file named GoldState.SP_NAME. Each case writes the stored fields first and
 * then builds a fresh state from a Builder over a fragment attached to a real activity. Because
 * the fragment is attached, LiveData observers bound to its lifecycle receive values.
 */
package core.board.module.money.gold.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pribeza.board.function.network.money.AppGoldConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoldStateTest {
    private Fragment fragment;
    private SharedPreferences sp;
    private final AppGoldConfig.ConfigBean config = new AppGoldConfig.ConfigBean();

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new Fragment();
        // commitNow attaches the fragment at once, so it is started and usable as a LiveData owner
        // before any test runs.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "gold").commitNow();
        sp = activity.getSharedPreferences(GoldState.SP_NAME, Context.MODE_PRIVATE);
        // With these numbers one interval is 30 s worth 5 gold, the pile stops at 60, and a day
        // allows 600.
        config.intervalSeconds = 30;
        config.goldPerInterval = 5;
        config.maxPendingGold = 60;
        config.dailyMaxGold = 600;
    }

    private GoldState lastCollectedSecondsAgo(long seconds) {
        // The last-collect time is moved back by the given seconds before building, because the
        // state is computed when it is built.
        sp.edit().putLong(GoldState.KEY_LAST_COLLECT, System.currentTimeMillis() - seconds * 1000).commit();
        return new GoldState.Builder(fragment).build(config);
    }

    @Test
    public void pileGrowsEachIntervalUpToItsCap() {
        GoldState state = lastCollectedSecondsAgo(100);
        // 100 s is 3 whole intervals of 30 s, so 3 * 5 = 15; the pile is not full, so gold still
        // falls.
        assertEquals(15, state.getPendingGold());
        assertTrue(state.isGoldFalling());
        assertEquals(Integer.valueOf(15), state.getGoldRecord().getValue());

        state = lastCollectedSecondsAgo(3600);
        // 3600 s is 120 intervals, or 600 gold, which the cap of 60 cuts down; a full pile no
        // longer falls.
        assertEquals(60, state.getPendingGold());
        assertFalse(state.isGoldFalling());
    }

    @Test
    public void collectingUsesUpTheDailyQuotaAndOffersTheGuideOnce() {
        sp.edit().putString(GoldState.KEY_DAY, GoldState.today()).putInt(GoldState.KEY_COLLECTED, 590).commit();
        GoldState state = lastCollectedSecondsAgo(3600);
        // 590 of 600 already collected today leaves 10, less than the cap of 60, so only 10 is
        // pending.
        assertEquals(10, state.getPendingGold());
        List<Boolean> guides = new ArrayList<>();
        state.getShowGuide().observe(fragment, guides::add);

        state.collectGold(true);
        assertEquals(Integer.valueOf(10), state.getGainedGold().getValue());
        assertFalse(state.hasQuota());
        assertEquals(0, state.getPendingGold());
        assertFalse(state.isGoldFalling());
        state.collectGold(true);
        // The second collect, with nothing left, must not offer the guide again.
        assertEquals(1, guides.size());

        // a new day gives a new quota
        sp.edit().putString(GoldState.KEY_DAY, "20000101").commit();
        assertTrue(state.hasQuota());
    }
}
