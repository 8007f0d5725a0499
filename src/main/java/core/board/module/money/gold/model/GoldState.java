/*
 * Keeps the gold pile's inputs in a private preferences file: the last collect time, the day and
 * that day's collected total. Everything is recomputed from those values and the clock on each
 * call. While the owner fragment is started, a main-thread runnable checks the pile every second
 * and publishes changes through goldRecord. collectGold writes the preferences, then posts the
 * gained amount and the emptied pile. The Builder ties an instance to a fragment for its context
 * and lifecycle.
 */
package core.board.module.money.gold.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pribeza.board.function.network.money.AppGoldConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The falling gold of the money tab. Gold piles up by {@code goldPerInterval} every {@code intervalSeconds} since the
 * last collect, up to {@code maxPendingGold} and to what is left of the day's {@code dailyMaxGold}. Collecting moves
 * the pile into the gained gold; the task guide is offered once. Kept in preferences, so the pile grows while the app
 * is closed.
 */
public class GoldState {
    /**
     * last_collect holds milliseconds, day holds a yyyyMMdd string, and collected holds the gold
     * taken on that day.
     */
    static final String SP_NAME = "sp_money_gold";
    static final String KEY_LAST_COLLECT = "last_collect";
    static final String KEY_DAY = "day";
    static final String KEY_COLLECTED = "collected";
    static final String KEY_GUIDE_SHOWN = "guide_shown";

    private final AppGoldConfig.ConfigBean config;
    private final SharedPreferences sp;
    private final MutableLiveData<Integer> gainedGold = new MutableLiveData<>();
    private final MutableLiveData<Integer> goldRecord = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showGuide = new MutableLiveData<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every second; setValue runs only on change, so observers are not woken each
     * tick.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            int pending = getPendingGold();
            if (goldRecord.getValue() == null || goldRecord.getValue() != pending) {
                goldRecord.setValue(pending);
            }
            handler.postDelayed(this, 1000);
        }
    };

    private GoldState(Fragment owner, AppGoldConfig.ConfigBean config) {
        this.config = config;
        this.sp = owner.requireContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Set at once, so the first observer sees a number before any tick.
        goldRecord.setValue(getPendingGold());
        // the pile is watched only while the page is started
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            // Each start posts one tick and each stop removes it, so at most one loop runs.
            if (event == Lifecycle.Event.ON_START) {
                handler.post(tick);
            } else if (event == Lifecycle.Event.ON_STOP) {
                handler.removeCallbacks(tick);
            }
        });
    }

    static String today() {
        // Locale.US keeps the digits plain; the day follows the device's time zone.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private int collectedToday() {
        // A stored day other than today counts as 0, so the daily total restarts without a write.
        return today().equals(sp.getString(KEY_DAY, "")) ? sp.getInt(KEY_COLLECTED, 0) : 0;
    }

    /** The most the pile may hold now. */
    private int cap() {
        // Example: max pending 100, daily max 500 and 450 collected today give min(100, 50) = 50.
        // Once collected passes the daily max, the result is 0.
        return Math.max(0, Math.min(config.maxPendingGold, config.dailyMaxGold - collectedToday()));
    }

    public LiveData<Integer> getGainedGold() {
        return gainedGold;
    }

    /** The gold in the pile, set again whenever it changes. */
    public LiveData<Integer> getGoldRecord() {
        return goldRecord;
    }

    public LiveData<Boolean> getShowGuide() {
        return showGuide;
    }

    public int getDailyMaxGold() {
        return config.dailyMaxGold;
    }

    public boolean hasQuota() {
        // False once today's collected total reaches the daily maximum.
        return collectedToday() < config.dailyMaxGold;
    }

    public int getPendingGold() {
        // With no collect stored, the time since 0 is used, so the pile starts full.
        long seconds = (System.currentTimeMillis() - sp.getLong(KEY_LAST_COLLECT, 0)) / 1000;
        // Division comes first, so partial intervals add nothing. Example: 150 s, 60 s interval
        // and 5 gold each give 150 / 60 = 2, times 5 = 10.
        long grown = seconds / Math.max(1, config.intervalSeconds) * config.goldPerInterval;
        return (int) Math.max(0, Math.min(grown, cap()));
    }

    public boolean isGoldFalling() {
        // Gold keeps falling until the pile reaches its cap; with a cap of 0 it never falls.
        return getPendingGold() < cap();
    }

    /** Collects the pile; with {@code offerGuide} the task guide is shown the first time. */
    public void collectGold(boolean offerGuide) {
        int gold = getPendingGold();
        // apply updates the in-memory values at once, so the reads below see the new state.
        // Stamping today restarts the total on a new day.
        sp.edit().putString(KEY_DAY, today()).putInt(KEY_COLLECTED, collectedToday() + gold)
                .putLong(KEY_LAST_COLLECT, System.currentTimeMillis()).apply();
        gainedGold.setValue(gold);
        // The collect time is now, so this publishes an empty pile.
        goldRecord.setValue(getPendingGold());
        // The guide flag is stored, so the guide appears once ever, and only when asked for.
        if (offerGuide && !sp.getBoolean(KEY_GUIDE_SHOWN, false)) {
            sp.edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
            showGuide.setValue(true);
        }
    }

    public static class Builder {
        private final Fragment owner;

        public Builder(Fragment owner) {
            this.owner = owner;
        }

        /**
         * The owner must be attached to a context, because the constructor calls requireContext.
         */
        public GoldState build(AppGoldConfig.ConfigBean config) {
            return new GoldState(owner, config);
        }
    }
}
