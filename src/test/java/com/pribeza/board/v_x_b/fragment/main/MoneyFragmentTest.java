/*
 * Drives the money tab of MainActivity: the gold pile the user collects from, the daily quota
 * hint, the task bottom sheet, the reward video and the profile buttons. open() seeds the
 * "sp_money_gold" preferences with today's date, the amount collected today and the last collect
 * time, turns content mode on, starts MainActivity, shows page 4 and waits until the fragment's
 * gold state and current gold have loaded. Time moves only through idle(), which advances the main
 * looper's clock. Gold the server holds is read from the test backend's state for the current
 * user. Each test leaves through tearDown, which takes the controller through destroy.
 */
package com.pribeza.board.v_x_b.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lib.common.base.TestBaseApplication;
import com.pribeza.board.R;
import com.pribeza.board.v_x_b.a_x_b.MainActivity;
import com.pribeza.board.v_x_b.a_x_b.SettingsActivity;
import com.pribeza.board.v_x_b.a_x_b.search.SearchActivity;
import com.to.withdraw.activity.ToWithdrawLoginActivity;
import com.tt.miniapphost.MiniAppActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.common.lib.event.EventDispatcher;
import app.common.lib.event.EventMessage;
import app.service.config.remote.SwitchConfig;
import core.sdk.ad.AdScreenActivity;
import sdk.net.api.ApiClient;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MoneyFragmentTest {
    /**
     * Kept so that tests and tearDown can drive the activity's lifecycle.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MoneyFragment fragment;

    /**
     * These must be the preferences the fragment reads for the pile; the file name has to match.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sp_money_gold", Context.MODE_PRIVATE);
    }

    /** Starts the money tab with the pile's state as the user left it. */
    private void open(int collectedToday, long lastCollect) {
        // "day" is today's date as yyyyMMdd, so the seeded collected count applies to today. The
        // Locale.US pattern keeps the digits ASCII, and commit() writes before the activity reads.
        prefs().edit()
                .putString("day", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()))
                .putInt("collected", collectedToday).putLong("last_collect", lastCollect).commit();
        // The switch is written before the activity is built so it is in place when the activity
        // starts.
        SwitchConfig.sp().edit().putBoolean(SwitchConfig.KEY_CONTENT_MODE, true).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(Duration.ofMillis(100));
        showMoneyTab();
        // The page adapter's item 4 is the page selected by showMoneyTab().
        fragment = (MoneyFragment) activity.pagerAdapter.getItem(4);
        // Both the state and a positive gold total must have arrived before any assertion about
        // the pile or the totals.
        TestBaseApplication.await(() -> fragment.goldState != null);
        TestBaseApplication.await(() -> fragment.viewModel.getCurrentGold() > 0);
        idle(Duration.ofMillis(100));
    }

    private void showMoneyTab() {
        // Passing false switches the page immediately, without a smooth-scroll animation that
        // would need more looper time.
        activity.mViewPager.setCurrentItem(4, false);
        idle(Duration.ofMillis(100));
    }

    /** EventBus outlives a test: the page's activity is destroyed so its subscribers go. */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private void click(int id) {
        // performClick returns true only when a click listener ran, so a button with no listener
        // fails here.
        assertTrue(activity.findViewById(id).performClick());
        idle(Duration.ofMillis(100));
    }

    /**
     * Finds the task's adapter position by id and scrolls to it first, because a row that is not
     * attached has no view holder. An id missing from the list runs past its end and throws.
     */
    private void clickTask(int taskId) {
        List<com.pribeza.board.model.money.MoneyTask> tasks = fragment.taskAdapter.getTasks();
        int pos = 0;
        while (tasks.get(pos).taskId != taskId) {
            pos++;
        }
        RecyclerView list = fragment.mRvTasks;
        list.scrollToPosition(pos);
        idle(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        idle(Duration.ofMillis(100));
    }

    private static int storedGold() {
        Object gold = TestBaseApplication.backend.state(ApiClient.getAppUserId()).get("gold");
        // A user whose state has no gold yet counts as 0.
        return gold == null ? 0 : (Integer) gold;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A task id that is not listed also returns false.
     */
    private boolean finished(int taskId) {
        for (com.pribeza.board.model.money.MoneyTask task : fragment.taskAdapter.getTasks()) {
            if (task.taskId == taskId) {
                return task.finished;
            }
        }
        return false;
    }

    /** The text switcher's newest text (under Robolectric it always sets its second view). */
    private boolean hintShows(String text) {
        // Every child of the switcher is checked, because which child holds the newest text is not
        // fixed.
        for (int i = 0; i < fragment.mTsGoldOutQuota.getChildCount(); i++) {
            if (((TextView) fragment.mTsGoldOutQuota.getChildAt(i)).getText().toString().equals(text)) {
                return true;
            }
        }
        return false;
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void newUserGoldOnceThenCollectThePile() {
        open(0, 0);
        // a new user gets 188 gold once, shown in a dialog
        Dialog newUser = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) newUser.findViewById(android.R.id.message)).getText().toString().contains("188"));
        // The new-user 188 gold is stored on the server, not only displayed.
        assertEquals(188, storedGold());
        assertEquals("188", text(R.id.tv_total_gold));
        assertEquals("≈0.02元", text(R.id.tv_cash));
        newUser.dismiss();

        // a full pile (60) is collected: sound, rising gold, count-up, stored by the server
        assertEquals("60", text(R.id.tv_gold));
        // With last_collect 0 the pile is full at 60, and the click collects it.
        assertTrue(activity.findViewById(R.id.iv_get_money).performClick());
        assertEquals(View.VISIBLE, fragment.mLottieGoldUp.getVisibility());
        assertTrue(EnumSet.of(ShadowMediaPlayer.State.STARTED, ShadowMediaPlayer.State.PLAYBACK_COMPLETED)
                .contains(shadowOf(fragment.coinPlayer).getState()));
        assertEquals("0", text(R.id.tv_gold));
        // gold falls while the pile grows; once the pile is full it stops, and it falls again after a collect
        assertEquals(View.VISIBLE, fragment.mLottieGoldDown.getVisibility());
        // Resetting last_collect to 0 makes the pile count as full again, which is what stops the
        // falling animation within the two seconds idled.
        prefs().edit().putLong("last_collect", 0).commit();
        TestBaseApplication.await(() -> fragment.mLottieGoldDown.getComposition() != null);
        idle(Duration.ofSeconds(2));
        assertEquals(View.GONE, fragment.mLottieGoldDown.getVisibility());
        // 188 new-user gold plus the collected 60 gives 248.
        TestBaseApplication.await(() -> fragment.viewModel.getCurrentGold() == 248);
        assertEquals(248, storedGold());
        assertEquals("248", text(R.id.tv_total_gold));

        // the first collect offers the open tasks once
        AlertDialog guide = (AlertDialog) ShadowDialog.getLatestDialog();
        // The guide dialog lists the seven open tasks.
        assertEquals(7, guide.getListView().getAdapter().getCount());
        guide.dismiss();
        // The number of dialogs shown so far is taken so that any later dialog would raise it.
        int shown = ShadowDialog.getShownDialogs().size();
        click(R.id.iv_get_money);
        assertEquals(View.VISIBLE, fragment.mLottieGoldDown.getVisibility());
        // The pile refilled by the reset is collected again: 248 + 60 = 308.
        TestBaseApplication.await(() -> storedGold() == 308);
        // neither dialog comes again, not even when the tab shows again
        int configLoads = Collections.frequency(TestBaseApplication.backend.requests, "getCommonUserConfig");
        controller.pause().resume();
        // Waiting for a fresh config load shows that the resume's reload has run before dialogs
        // are counted.
        TestBaseApplication.await(() -> Collections.frequency(TestBaseApplication.backend.requests, "getCommonUserConfig") > configLoads);
        idle(Duration.ofMillis(500));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void quotaUsedUpSwitchesTheHint() {
        // With 570 already collected today, less than a full pile of 60 fits under the 600 shown
        // in the hint, so this one collect uses the day's quota up.
        open(570, 0);
        click(R.id.iv_get_money);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_gold_out_quota).getVisibility());
        assertEquals("今日金币已领完", text(R.id.tv_get_money));
        assertTrue(hintShows("今天的金币\n收完啦~"));
        // After three seconds the switcher moves on to the second hint text.
        idle(Duration.ofSeconds(3));
        assertTrue(hintShows("每天最多可\n领取600金币"));
    }

    @Test
    public void taskSheetAndTasks() {
        // A last collect of now leaves nothing on the pile, so the button opens the tasks instead.
        open(0, System.currentTimeMillis());
        // The latest dialog here is the new-user gold dialog, which would otherwise cover the
        // sheet.
        ShadowDialog.getLatestDialog().dismiss();
        BottomSheetBehavior<?> sheet = fragment.bottomSheetBehavior;
        // nothing to collect: the button opens the tasks; the header arrow closes and opens them
        click(R.id.iv_get_money);
        idle(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        // The header arrow is rotated 180° while the sheet is expanded and 0° while it is
        // collapsed.
        assertEquals(180f, fragment.mIvBottomHeader.getRotation(), 0f);
        click(R.id.iv_bottom_header);
        idle(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertEquals(0f, fragment.mIvBottomHeader.getRotation(), 0f);

        clickTask(2);
        // Task 2 opens search, task 4 switches to page 0 and task 5 to page 3.
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickTask(4);
        assertEquals(0, activity.mViewPager.getCurrentItem());
        clickTask(5);
        assertEquals(3, activity.mViewPager.getCurrentItem());
        // reading for 3 minutes finishes task 5 once; another task's finish doesn't count
        EventDispatcher.post(new EventMessage<>(6, 4));
        EventDispatcher.post(new EventMessage<>(6, 5));
        EventDispatcher.post(new EventMessage<>(6, 5));
        TestBaseApplication.await(() -> storedGold() == 188 + 60);
        // A further second of idling, followed by the same total, catches a late duplicate award.
        idle(Duration.ofSeconds(1));
        assertEquals(188 + 60, storedGold());
        assertTrue(finished(5));

        // the games open after the storage permission; back after 3 minutes finishes the game's task
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each entry is "taskId:miniAppId:name", split on ':' for the click and for the checks on
        // the started intent.
        String[] games = {"11:IDIOM_GAME_APP_ID:成语大富翁", "12:ELIMINATE_GAME_APP_ID:金币消消乐", "13:FARM_GAME_APP_ID:金币农场"};
        for (String game : games) {
            clickTask(Integer.parseInt(game.split(":")[0]));
            Intent page = nextStarted();
            assertEquals(MiniAppActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(game.split(":")[1], page.getStringExtra("miniAppId"));
            assertEquals(game.split(":")[2], page.getStringExtra("miniAppName"));
            assertEquals("micro_game", page.getStringExtra("miniAppType"));
        }
        // The farm start time is set 181 seconds back, just over three minutes, so showing the tab
        // again pays the game task's 80.
        fragment.farmStartTime = System.currentTimeMillis() - 181 * 1000;
        showMoneyTab();
        TestBaseApplication.await(() -> storedGold() == 188 + 60 + 80);
    }

    @Test
    public void rewardVideoFinishesTask6() {
        open(0, System.currentTimeMillis());
        ShadowDialog.getLatestDialog().dismiss();
        View content = activity.findViewById(android.R.id.content);
        // a tap while a video is still loading adds no second cover
        fragment.rewardVideoLoading = true;
        clickTask(6);
        assertNull(content.findViewById(R.id.reward_loading));
        assertEquals("视频正在加载中", ShadowToast.getTextOfLatestToast());
        fragment.rewardVideoLoading = false;

        clickTask(6);
        // A real tap adds the loading cover to the content view and starts the ad screen.
        assertNotNull(content.findViewById(R.id.reward_loading));
        ActivityController<AdScreenActivity> ad = Robolectric.buildActivity(AdScreenActivity.class, nextStarted()).setup();
        // The cover is removed once the ad screen has been set up.
        assertNull(content.findViewById(R.id.reward_loading));
        ad.pause().stop().destroy();
        // Closing the ad pays task 6's 100 on top of the 188.
        TestBaseApplication.await(() -> storedGold() == 188 + 100);
        assertTrue(finished(6));
    }

    @Test
    public void profileWithdrawAndSettings() {
        open(0, System.currentTimeMillis());
        click(R.id.iv_avatar);
        assertEquals(ToWithdrawLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(R.id.tv_user_name);
        assertEquals(ToWithdrawLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(R.id.iv_withdraw);
        // Withdraw only shows a toast; nothing starts.
        assertEquals("暂时无法提现", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        click(R.id.iv_settings);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
