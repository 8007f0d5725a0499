package com.pribeza.board.v_x_b.a_x_b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.discovery.novel.NovelReaderActivity;
import com.google.android.material.tabs.TabLayout;

import com.pribeza.board.R;
import com.pribeza.board.ui.activity.exit.ExitActivity;
import com.pribeza.board.v_x_b.a_x_b.search.SearchActivity;
import com.pribeza.board.v_x_b.fragment.main.MainReaderFragment;
import com.pribeza.board.v_x_b.fragment.main.MainVideoFragment;
import com.pribeza.board.v_x_b.fragment.news.NewsFeedFragment;
import com.pribeza.board.model.weather.SelectedCityInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.StandInBackend;
import com.lib.common.base.TestBaseApplication;
import app.core.ad.feed.AdView;
import app.core.ad.feed.AdViewListener;
import app.common.lib.event.EventMessage;
import app.main.module.home.jump.JumpIntentParser;
import app.main.module.launch.LaunchTask;
import app.module.main.ui.activity.CalendarActivity;
import app.module.main.ui.activity.weather.WeatherActivity;
import app.weather.module.main.location.SelectedCityManager;
import app.main.module.ui.page.landing.LandingActivity;
import app.service.config.remote.SwitchConfig;
import core.sdk.ad.AdInfo;
import core.sdk.ad.AdManager;
import core.sdk.ad.AdRequest;
import com.pribeza.board.constant.AdScene;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so tearDown and the ad test can take the activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity start(boolean contentMode, Intent intent) {
        // The switches are committed before the build so creation reads them. The feed switch is
        // always on here.
        SwitchConfig.sp().edit().putBoolean(SwitchConfig.KEY_CONTENT_MODE, contentMode)
                .putBoolean(SwitchConfig.KEY_FEED, true).commit();
        // setup takes the activity through create, start and resume until it is visible; idle then
        // runs what those steps posted.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String tabTitle(MainActivity activity, int index) {
        // Each tab child carries its own title view.
        return ((TextView) activity.mTabLayout.getChildAt(index).findViewById(R.id.tv_tab_title)).getText().toString();
    }

    @After
    public void tearDown() throws Exception {
        // Drains posted work first, so nothing queued runs after destroy.
        idle();
        controller.pause().stop().destroy();
        String exitConfig = new JSONObject(StandInBackend.data("api-configs.json")).getJSONObject("getExitAdConfig")
                .put("code", 0).toString();
        TestBaseApplication.backend.route("getExitAdConfig", (p, s) -> exitConfig);
    }

    @Test
    public void contentModeHasFiveTabsThatSwitchPagesAndTheCoverGoes() {
        MainActivity activity = start(true, new Intent());
        // The loading cover is gone once start-up finishes.
        assertEquals(View.GONE, activity.mflLoading.getVisibility());
        assertEquals(5, activity.mTabLayout.getChildCount());
        // Index 3 is the novel tab in content mode; jump type 4 selects that page in a later test.
        assertEquals("小说", tabTitle(activity, 3));
        activity.mTabLayout.getChildAt(1).performClick();
        idle();
        assertEquals(1, activity.mViewPager.getCurrentItem());
        // Selection shows on the tab's icon view.
        assertTrue(activity.mTabLayout.getChildAt(1).findViewById(R.id.iv_tab_icon).isSelected());
    }

    @Test
    public void weatherModeHasWeatherMattingAndCalendarTabs() {
        MainActivity activity = start(false, new Intent());
        assertEquals(View.GONE, activity.mflLoading.getVisibility());
        assertEquals(3, activity.mTabLayout.getChildCount());
        assertEquals("天气", tabTitle(activity, 0));
        assertEquals("日历", tabTitle(activity, 2));
        // In weather mode there is no novel tab, so its position is -1.
        assertEquals(-1, activity.mTabLayout.getNovelPosition());
    }

    @Test
    public void aNewFontScaleFromTheNewsAndVideoTabsReachesTheTabBarAndEveryTab() {
        MainActivity activity = start(true, new Intent());
        // Page 0 is the news reader. pagerAdapter.getItem returns the fragment held by the pager.
        MainReaderFragment reader = (MainReaderFragment) activity.pagerAdapter.getItem(0);
        reader.getView().findViewById(R.id.iv_font_setting).performClick();
        assertEquals(View.VISIBLE, activity.mClFontScale.getVisibility());
        activity.mFontScaleView.setScale(1.3f);
        activity.mFontScaleView.findViewById(R.id.tv_font_confirm).performClick();
        // Confirm hides the panel again.
        assertEquals(View.INVISIBLE, activity.mClFontScale.getVisibility());
        float density = activity.getResources().getDisplayMetrics().density;
        TextView tabTitle = activity.mTabLayout.getChildAt(0).findViewById(R.id.tv_tab_title);
        // The bounds assume base sizes of 11 and 16 units times density. At density 1, a scale of
        // 1.3 gives 14.3 and 20.8, which are above the limits 13.2 and 19.2.
        assertTrue(tabTitle.getTextSize() > 11 * density * 1.2f);
        assertTrue(reader.mTvArea.getTextSize() > 16 * density * 1.2f);

        activity.mViewPager.setCurrentItem(1, false);
        idle();
        MainVideoFragment video = (MainVideoFragment) activity.pagerAdapter.getItem(1);
        video.getView().findViewById(R.id.iv_font_setting).performClick();
        // Here the scale is set without pressing confirm, and the checks expect it to apply at
        // once. A scale of 0.85 gives 9.35 and 13.6 at density 1, which are below the limits 9.9
        // and 14.4.
        activity.mFontScaleView.setScale(0.85f);
        assertTrue(tabTitle.getTextSize() < 11 * density * 0.9f);
        assertTrue(reader.mTvArea.getTextSize() < 16 * density * 0.9f);
        // The new size also reaches the first feed item on the video page.
        TextView feedTitle = firstFeedTitle(video);
        assertTrue(feedTitle.getTextSize() < 16 * density * 0.9f);
    }

    private static TextView firstFeedTitle(Fragment tab) {
        idle();
        return tab.getView().findViewById(R.id.tv_news_title);
    }

    /**
     * Unlike await, it gives up silently after 100 rounds of 50 ms, about 5 s, so the assertions
     * that follow are what fail.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void theNewsTabShowsCityWeatherRotatingHotWordsChannelsAndFeed() throws Exception {
        // A saved city, so the news header shows its weather.
        SelectedCityManager.getInstance().save(new SelectedCityInfo("北京", null, false));
        MainActivity activity = start(true, new Intent());
        MainReaderFragment reader = (MainReaderFragment) activity.pagerAdapter.getItem(0);
        waitFor(() -> reader.mTvTemperature.getText().length() > 0);
        assertEquals("北京", reader.mTvArea.getText().toString());
        assertTrue(reader.mTvTemperature.getText().toString().matches("-?\\d+°"));
        assertTrue(((TextView) reader.getView().findViewById(R.id.tv_header_city)).getText().toString().contains("北京"));

        // The search hint starts with the first hot word. After 6 s of looper time it has moved on
        // to the second, which may sit in either child of the switcher.
        assertEquals(reader.hotWords.get(0).getHotWord(), ((TextView) reader.mTvSearchHint.getCurrentView()).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        String second = reader.hotWords.get(1).getHotWord();
        assertTrue(second.contentEquals(((TextView) reader.mTvSearchHint.getChildAt(0)).getText())
                || second.contentEquals(((TextView) reader.mTvSearchHint.getChildAt(1)).getText()));

        // Ten news channels, and a feed holding one page of items plus one extra item.
        assertEquals(10, ((TabLayout) reader.getView().findViewById(R.id.tl_news_channels)).getTabCount());
        RecyclerView feed = reader.getView().findViewById(R.id.rv_news_feed);
        assertEquals(1 + NewsFeedFragment.PAGE_SIZE, feed.getAdapter().getItemCount());

        reader.getView().findViewById(R.id.tv_date).performClick();
        // Each launch is taken from the shadow's queue before the next click, so each check sees
        // only its own page.
        assertEquals(CalendarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idle();
        reader.getView().findViewById(R.id.cl_weather).performClick();
        assertEquals(WeatherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idle();
        reader.getView().findViewById(R.id.bg_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theVideoTabShowsTheVideoChannels() {
        MainActivity activity = start(true, new Intent());
        activity.mViewPager.setCurrentItem(1, false);
        idle();
        View video = activity.pagerAdapter.getItem(1).getView();
        TabLayout channels = video.findViewById(R.id.tl_news_channels);
        // Seven video channels, with the title of index 1 checked.
        assertEquals(7, channels.getTabCount());
        assertEquals("观天下", channels.getTabAt(1).getText().toString());
        assertEquals(View.VISIBLE, video.findViewById(R.id.tv_news_video).getVisibility());
    }

    @Test
    public void aNovelReadForThreeMinutesFinishesTheReadTask() {
        // The field is static, so a timer left by an earlier test is dropped first.
        LaunchTask.readingTimer = null;
        MainActivity activity = start(true, new Intent());
        activity.mTabLayout.getChildAt(activity.mTabLayout.getNovelPosition()).performClick();
        idle();
        // Pager item 3 is the novel page.
        RecyclerView novels = activity.pagerAdapter.getItem(3).getView().findViewById(R.id.rv_novels);
        novels.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(NovelReaderActivity.class.getName(), open.getComponent().getClassName());
        TaskEvents events = new TaskEvents();
        EventBus.getDefault().register(events);
        try {
            // The reader is built from the captured intent, then 181 s of looper time passes, just
            // over three minutes.
            Robolectric.buildActivity(NovelReaderActivity.class, open).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
            // Exactly one event, with code 6 and data 5 as TaskEvents formats it.
            assertEquals(java.util.List.of("6:5"), events.received);
        } finally {
            // Unregistered in finally, so the default bus drops the subscriber even when the
            // assertion fails.
            EventBus.getDefault().unregister(events);
        }
    }

    /**
     * Collects every EventMessage posted on the default bus as "code:data".
     */
    public static class TaskEvents {
        final java.util.List<String> received = new java.util.ArrayList<>();

        @Subscribe
        public void onEvent(EventMessage<?> message) {
            received.add(message.getCode() + ":" + message.getData());
        }
    }

    @Test
    public void intentJumpsOpenLandingAndSearchAndChooseTabs() {
        // Jump type 1 opens the landing page at creation. Later types arrive through onNewIntent:
        // 2 opens search, 4 the novel page (index 3), and 3 the first page.
        MainActivity activity = start(true, new Intent().putExtra(JumpIntentParser.KEY_JUMP_TYPE, 1));
        assertEquals(LandingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onNewIntent(new Intent().putExtra(JumpIntentParser.KEY_JUMP_TYPE, 2));
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onNewIntent(new Intent().putExtra(JumpIntentParser.KEY_JUMP_TYPE, 4));
        idle();
        assertEquals(3, activity.mViewPager.getCurrentItem());
        activity.onNewIntent(new Intent().putExtra(JumpIntentParser.KEY_JUMP_TYPE, 3));
        idle();
        assertEquals(0, activity.mViewPager.getCurrentItem());
    }

    @Test
    public void theNovelGuideShowsOnTheSecondStartAndHidesAfterFiveSeconds() {
        // One earlier entry is stored, so this start counts as the second.
        activitySp().edit().putInt("sp_key_enter_main_times", 1).commit();
        MainActivity activity = start(true, new Intent());
        assertEquals(View.VISIBLE, activity.mClNovelToast.getVisibility());
        // Five seconds of looper time hide the guide and record it as seen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, activity.mClNovelToast.getVisibility());
        assertFalse(activitySp().getBoolean("sp_key_novel_guide", true));
    }

    @Test
    public void theNovelTabHidesTheNovelGuide() {
        activitySp().edit().putInt("sp_key_enter_main_times", 1).commit();
        MainActivity activity = start(true, new Intent());
        View novelTab = activity.mTabLayout.getChildAt(activity.mTabLayout.getNovelPosition());
        // The novel tab shows a badge while the guide is pending. Opening the tab clears the
        // badge, the toast and the flag.
        assertEquals(View.VISIBLE, novelTab.findViewById(R.id.v_tab_badge).getVisibility());
        novelTab.performClick();
        idle();
        assertEquals(View.GONE, activity.mClNovelToast.getVisibility());
        assertEquals(View.GONE, novelTab.findViewById(R.id.v_tab_badge).getVisibility());
        assertFalse(activitySp().getBoolean("sp_key_novel_guide", true));
    }

    private static android.content.SharedPreferences activitySp() {
        // The activity's own preferences file; mode 0 is MODE_PRIVATE.
        return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("board_cache", 0);
    }

    @Test
    public void backOnceWarnsAndTwiceWithinTheWindowExits() {
        MainActivity activity = start(true, new Intent());
        activity.onBackPressed();
        // The first back press only toasts. The second comes with no looper time in between, so it
        // falls inside the window.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withTheExitDialogOnCancelStaysAndConfirmOpensTheExitPage() {
        exitSwitches(true);
        MainActivity activity = start(true, new Intent());
        activity.onBackPressed();
        idle();
        // Cancel closes the dialog and keeps the activity open.
        exitDialog(activity).findViewById(R.id.cancel_tv).performClick();
        idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        idle();
        exitDialog(activity).findViewById(R.id.confirm_tv).performClick();
        idle();
        assertTrue(activity.isFinishing());
        Intent next;
        // Skips other launches started on the way out until the exit page turns up.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null
                && !ExitActivity.class.getName().equals(next.getComponent().getClassName())) {
        }
        assertEquals(ExitActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutTheExitPageConfirmShowsTheExitAd() {
        exitSwitches(false);
        MainActivity activity = start(true, new Intent());
        activity.onBackPressed();
        idle();
        exitDialog(activity).findViewById(R.id.confirm_tv).performClick();
        idle();
        // With the exit page off, confirm launches the ad activity, which is named here as a
        // string.
        assertEquals("core.sdk.ad.AdScreenActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The exit dialog on, kept from the last start and answered again by the server. */
    private static void exitSwitches(boolean exitPage) {
        // The stored switches stand for the values kept from the last start. The route makes the
        // server answer the same, so start-up does not change them.
        SwitchConfig.sp().edit().putBoolean(SwitchConfig.KEY_EXIT_DIALOG, true)
                .putBoolean(SwitchConfig.KEY_EXIT_PAGE, exitPage).commit();
        TestBaseApplication.backend.route("getExitAdConfig",
                (p, s) -> "{\"code\":0,\"exitDialog\":1,\"exitPage\":" + (exitPage ? 1 : 0) + "}");
    }

    private static View exitDialog(MainActivity activity) {
        // The exit dialog is taken to be the first DialogFragment among the activity's fragments.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no exit dialog");
    }

    @Test
    public void theExternalAdIsPreloadedOnlyWhenItsSwitchIsOn() {
        boolean[] fromCache = new boolean[1];
        // A request for the external native scene, sent twice with the same listener.
        AdRequest external = new AdRequest.AdRequestBuilder().setAdSceneId(AdScene.NATIVE_EXTERNAL.getAdSceneId())
                .setAdSceneDesc(AdScene.NATIVE_EXTERNAL.getAdSceneDesc()).build();
        AdViewListener listener = new AdViewListener() {
            @Override
            public void onAdLoaded(AdView ad, AdInfo info, boolean cached) {
                fromCache[0] = cached;
            }
        };
        MainActivity activity = start(true, new Intent());
        AdManager.getInstance().loadNativeAd(activity, external, listener);
        // With the switch off, the ad is not served from the cache.
        assertFalse(fromCache[0]);
        // Destroyed before the restart so the new start reads the switch just turned on. tearDown
        // destroys the second activity.
        controller.pause().stop().destroy();
        SwitchConfig.sp().edit().putBoolean(SwitchConfig.KEY_EXTERNAL_AD, true).commit();
        activity = start(true, new Intent());
        AdManager.getInstance().loadNativeAd(activity, external, listener);
        // With the switch on, start-up preloaded the ad, so the load is served from the cache.
        assertTrue(fromCache[0]);
    }
}
