package com.pribeza.board.v_x_b.a_x_b;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.fanjun.keeplive.KeepLive;
import com.pribeza.board.R;
import com.pribeza.board.constant.AdScene;
import com.pribeza.board.function.statistic.AppSaPage;
import com.pribeza.board.function.wallpager.FingerGuidePaperCallback;
import com.pribeza.board.ui.activity.exit.ExitActivity;
import com.pribeza.board.v_x_b.a_x_b.search.SearchActivity;
import com.pribeza.board.ui.fragment.calendar.CalendarMainFragment;
import com.pribeza.board.v_x_b.fragment.main.MainReaderFragment;
import com.pribeza.board.v_x_b.fragment.main.MainVideoFragment;
import com.pribeza.board.v_x_b.fragment.main.MattingFragment;
import com.pribeza.board.v_x_b.fragment.main.MoneyFragment;
import com.pribeza.board.v_x_b.fragment.main.NovelFragment;
import com.pribeza.board.ui.fragment.weather.WeatherMainFragment;
import com.pribeza.board.ui.widget.FontScaleView;
import com.pribeza.board.ui.widget.MainTabLayout;
import com.lib.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.common.lib.base.BaseActivity;
import app.common.lib.event.EventMessage;
import app.common.lib.util.RomUtils;
import app.common.lib.util.SpUtils;
import app.common.lib.util.ToastUtils;
import app.main.module.home.MainPresenter;
import app.main.module.home.PaperManager;
import app.ad.scene.AdEventStub;
import app.ad.scene.AdSlotConfig;
import app.main.module.home.jump.JumpIntentParser;
import app.reward.ExternalRewardResultActivity;
import app.analytics.event.AnalyticsTracker;
import app.main.module.launch.LaunchTask;
import app.main.module.ui.FontRefreshable;
import app.main.module.ui.page.landing.LandingActivity;
import core.sdk.ad.AdManager;
import core.sdk.ad.AdRequest;
import app.service.ad.exit.ExitAdCallback;
import app.service.ad.exit.ExitAdHelper;
import app.service.config.remote.SwitchConfig;
import app.ad.exit.QuitPopupHelper;
import app.ad.exit.QuitPopupListener;
import ub6b8.ubdb8.umeng.EventBuilder;
import app.service.user.UserStatusManager;
import ext.event.task.MoveBackEvent;

/**
 * @description: 首页
 */
public class MainActivity extends BaseActivity implements PaperManager.PaperListener, FontRefreshable {

    @BindView(R.id.view_pager) public ViewPager  mViewPager;  // 页面
    @BindView(R.id.tab_layout) public MainTabLayout mTabLayout; // tab
    @BindView(R.id.fl_loading) public FrameLayout   mflLoading; // 内容加载loading

    @BindView(R.id.cl_novel_toast) public ConstraintLayout mClNovelToast;

    @BindView(R.id.font_scale_view) public FontScaleView      mFontScaleView;
    @BindView(R.id.cl_font_scale)   public ConstraintLayout   mClFontScale;

    public MainPagerAdapter pagerAdapter;

    public static final String DISABLE_PAPER_KEY = "intent_key_disable_paper";
    public         boolean     disablePaper      = false;

    public PaperManager paperManager;

    /**
     * Runs on every intent, including from onNewIntent. The disable flag defaults to false, so an
     * intent without the extra turns paper back on. The jump type is returned even when no case
     * matches, and unknown types do nothing.
     */
    private int parseIntent(Intent intent) {
        disablePaper = intent.getBooleanExtra(DISABLE_PAPER_KEY, false);
        // paperManager must exist before this runs, so onCreate builds it before calling
        // parseIntent.
        paperManager.setDisabled(disablePaper);

        int type = JumpIntentParser.parseJumpType(intent);
        switch (type) {
            case 1:
                // 跳转承接页面
                Intent intentOutSide = new Intent(this, LandingActivity.class);
                startActivity(intentOutSide);
                break;
            case 2:
                // 跳转搜索页面
                Intent intentSearch = new Intent(this, SearchActivity.class);
                startActivity(intentSearch);
                break;
            case 3:
                // Tab changes go through the pager's message queue rather than running inline, so
                // they run after the current lifecycle call returns.
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        resetTabs();
                    }
                });
                break;
            case 4:
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        reloadTabs();
                    }
                });
                break;
        }
        if (intent.getBooleanExtra("extra_is_from_external_reward", false)) {
            ExternalRewardResultActivity.startForResult(this, intent.getIntExtra("extra_reward_value", 0), 0);
        }
        return type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    public static final int SIX_HOURS_MILLIS = 6 * 60 * 60 * 1000;

    public MainPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Counts every creation of this activity. showNovelToast shows the guide only when the
        // stored value is exactly 2. The first launch stores 1, the second stores 2 (guide
        // eligible), and later launches store 3 and up (never again).
        SpUtils sp = SpUtils.getInstance("board_cache");
        int enterTimes = sp.getInt("sp_key_enter_main_times", 0);
        sp.putInt("sp_key_enter_main_times", (enterTimes + 1));

        // Registering also delivers any sticky AdSlotConfig already posted, straight to
        // onNativeAdPreloadEvent.
        EventBus.getDefault().register(this);
        paperManager = new PaperManager(this);
        // The fragment set is fixed here from SwitchConfig.isContentMode(); later switch changes
        // do not rebuild it.
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        parseIntent(getIntent());
        preloadAds();

        LaunchTask.start();
    }


    /**
     * Calls the sticky event handler directly. Each call builds one preload request, and a call
     * with a null scene is skipped inside the handler.
     */
    private void preloadAds() {
        preloadExternalAd();

        onAdRefresh();

        onNativeAdPreloadEvent(new AdSlotConfig(AdScene.NATIVE_INTERNAL));

        onNativeAdPreloadEvent(new AdSlotConfig(AdScene.NATIVE_RESULT_BACK));

        // 主页信息流预加载
        onNativeAdPreloadEvent(new AdSlotConfig(AdScene.NATIVE_INTERNAL_FEEDS));
        onNativeAdPreloadEvent(new AdSlotConfig(AdScene.NATIVE_INTERNAL_FEEDS_2));
        onNativeAdPreloadEvent(new AdSlotConfig(AdScene.NATIVE_EXTERNAL_FEEDS));
        onNativeAdPreloadEvent(new AdSlotConfig(AdScene.NATIVE_EXTERNAL_FEEDS_2));

    }

    private void preloadExternalAd() {
        if (SwitchConfig.isExternalAdEnabled()) {
            onNativeAdPreloadEvent(new AdSlotConfig(AdScene.NATIVE_EXTERNAL));
        }
    }


    private void onAdRefresh() {
    }

    @Override
    public void initView(@Nullable Bundle initParams) {
        super.initView(initParams);
        UserStatusManager.getInstance().init();
        UserStatusManager.getInstance().refresh();
        // presenter is null until this line has run, so the page listener checks for
        // null first.
        presenter = new MainPresenter(this);
    }

    @Override
    public void setupViewPager() {
        EventBuilder.of("show_main").report();
        // The adapter is attached in a posted runnable, but the page listener below is added at
        // once, before any page exists.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                // A limit of 5 keeps every page alive (at most 5 tabs). That way refreshFragments
                // reaches all of them through the fragment manager.
                mViewPager.setOffscreenPageLimit(5);
                mViewPager.setAdapter(pagerAdapter);
                mTabLayout.setupViewPager(mViewPager);
                // The loading cover is hidden only after the adapter and tabs are attached.
                mflLoading.setVisibility(View.GONE);

                mFontScaleView.setFontSizeChangeListener(new FontScaleView.OnFontSizeChangeListener() {
                    @Override
                    public void onFontSizeChanged(float scale) {
                        // 字体缩放，所有fragment都刷新
                        refreshFragments();
                    }

                    @Override
                    public void onConfirm() {
                        mClFontScale.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // An offset of 0 means the pager has settled on a page. This can fire more than
                // once for the same position, so the presenter may see repeats.
                if (positionOffset == 0f) {
                    if (presenter != null) {
                        presenter.onPageChanged(position);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Opening the novel tab dismisses the guide and clears its flag for good.
                if (position == mTabLayout.getNovelPosition()) {
                    mClNovelToast.setVisibility(View.GONE);
                    SpUtils.getInstance("board_cache").putBoolean("sp_key_novel_guide", false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void refreshFragments() {
        mTabLayout.refreshFontSize();

        // Only covers fragments currently added to the fragment manager, not fragments in the
        // adapter that were never created.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FontRefreshable) {
                ((FontRefreshable) fragment).refreshFragments();
            }
        }
    }

    public void resetToFirstPage() {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(0);
        }
    }

    public void refreshTabIcons() {
        mTabLayout.refreshIcons();
    }

    /**
     * Called from every onResume. The tag is set on first display and never cleared, so the guide
     * shows at most once per activity instance.
     */
    public void showNovelToast() {
        SpUtils sp = SpUtils.getInstance("board_cache");
        boolean novelGuide = sp.getBoolean("sp_key_novel_guide", true);
        int enterTimes = sp.readInt("sp_key_enter_main_times");
        boolean isShow = novelGuide && 2 == enterTimes;

        if (isShow && SwitchConfig.isContentMode() && mClNovelToast.getTag() == null) {
            mClNovelToast.setTag(1);

            mClNovelToast.setVisibility(View.VISIBLE);

            // 5秒后自动隐藏
            mClNovelToast.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Hides after 5000 ms only if it is still visible. If the novel tab already
                    // hid it, the flag was cleared there.
                    if (mClNovelToast != null && mClNovelToast.getVisibility() == View.VISIBLE) {
                        mClNovelToast.setVisibility(View.GONE);
                        SpUtils.getInstance("board_cache").putBoolean("sp_key_novel_guide", false);
                    }
                }
            }, 5000);
        }
    }

    public void refreshTabBadges() {
        mTabLayout.refreshBadges();
    }

    @Override
    public void onResume() {
        super.onResume();

        showNovelToast();
    }

    public void resetTabs() {
        mTabLayout.resetTabs();
    }

    public void reloadTabs() {
        mTabLayout.reloadTabs();
    }

    public void notifyTabsChanged() {
        mTabLayout.notifyTabsChanged();
    }

    public long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // Pops the fragment back stack before any exit handling.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            // When the exit dialog is enabled it replaces the double-press rule completely.
            if (SwitchConfig.getExitConfig() != null && SwitchConfig.getExitConfig().exitDialogEnabled) {
                showExitDialog();
                return;
            }

            // A second press within 1500 ms exits. Presses at 0 and 1200 ms exit; presses at 0 and
            // 1600 ms show the toast twice. The time is updated on every press, so each press
            // starts a new window. Because the field starts at 0, the first press always shows the
            // toast.
            if (System.currentTimeMillis() - lastBackPressTime < 1500) {
                super.onBackPressed();
            } else {
                ToastUtils.show("再按一次退出");
            }
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    private void showExitDialog() {
        QuitPopupHelper.show(getSupportFragmentManager(), AdScene.NATIVE_INTERNAL.getAdSceneId(), new QuitPopupListener() {
            @Override
            public void onCancel() {
                AnalyticsTracker.trackElementClick(AppSaPage.EXIT_DIALOG, "点击退出弹窗继续浏览");
            }

            @Override
            public void onConfirm() {
                // The exit screen or exit ad is started before this activity finishes.
                exitApp();
                EventBuilder.of("quit_app_action").report();
                finish();
                AnalyticsTracker.trackElementClick(AppSaPage.EXIT_DIALOG, "点击退出弹窗确认退出");
            }
        });
        AnalyticsTracker.trackPageExposure(AppSaPage.EXIT_DIALOG);
    }

    private void exitApp() {
        // Chooses the exit page when it is enabled, otherwise the exit ad.
        if (SwitchConfig.getExitConfig().isExitPageEnabled()) {
            ExitActivity.startSelf(this);
        } else {
            ExitAdHelper.show(this, new ExitAdCallback() {
                @Override
                public void onFinish() {
                }
            });
        }
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(nonRoot);
    }

    public void showFontScale(AppSaPage page) {
        mClFontScale.setVisibility(View.VISIBLE);
        AnalyticsTracker.trackPageExposure(AppSaPage.FONT_SET, page);
    }

    @OnClick(R.id.cl_font_scale)
    public void onCancelFontScale() {
        mClFontScale.setVisibility(View.INVISIBLE);
    }

    /**
     * Uses the default thread mode, so this runs on whichever thread posted the event.
     */
    @Subscribe
    public void handleMoveBackEvent(MoveBackEvent e) {
        moveTaskToBack(true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishSelfEvent(AdEventStub e) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractionAdPreloadEvent(EventMessage event) {
        // Both this method and onRefreshTabIcon subscribe to EventMessage. Every post reaches
        // both, and each one acts only on its own codes.
        if (event.getCode() == 267) {
            onAdRefresh();
        }
    }


    @Override
    public void startKeepLive(FingerGuidePaperCallback callback) {
        int icoId = R.drawable.img_wallpaper;
        // Uses the alternate drawable only on the target ROM with API 27 or 28.
        if (RomUtils.isTargetRom()) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt == Build.VERSION_CODES.P || sdkInt == Build.VERSION_CODES.O_MR1) {
                icoId = R.drawable.img_wallpaper_top;
            }
        }

        KeepLive.쿼(BaseApplication.getInstance(), icoId, callback);

    }

    /**
     * Sticky, so the last AdSlotConfig posted before registration is delivered on register. A null
     * event or scene is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNativeAdPreloadEvent(AdSlotConfig event) {
        if (event != null && event.scene != null) {
            AdRequest adRequest = new AdRequest.AdRequestBuilder().setAdSceneId(event.scene.getAdSceneId()).setAdSceneDesc(event.scene.getAdSceneDesc()).build();
            AdManager.getInstance().preloadNativeAd(this, adRequest);
        }
    }


    /**
     * Re-parses the new intent. Jump types 1 and 2 start their page again each time.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTabIcon(EventMessage eventMessage) {
        if (eventMessage.getCode() == 17) {
            refreshTabIcons();
        } else if (eventMessage.getCode() == 16) {
            refreshTabBadges();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);


    }

    /**
     * All fragments are created up front and getItem always returns the same instances. Content
     * mode has five pages (reader, video, matting, novel, money); otherwise three (weather,
     * matting, calendar).
     */
    public static class MainPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments = new ArrayList<>();
        public MainReaderFragment readerFragment;

        public MainPagerAdapter(Activity activity, @NonNull FragmentManager fm) {
            // Only the visible page is resumed; the other pages stay started but not resumed.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

            if (SwitchConfig.isContentMode()) {
                readerFragment = new MainReaderFragment();
                fragments.add(readerFragment);

                MainVideoFragment videoFragment = new MainVideoFragment();

                fragments.add(videoFragment);
                fragments.add(new MattingFragment());
                fragments.add(new NovelFragment());

                MoneyFragment moneyFragment = new MoneyFragment();
                fragments.add(moneyFragment);

            } else {
                WeatherMainFragment weatherMainFragment = new WeatherMainFragment();
                fragments.add(weatherMainFragment);

                MattingFragment mattingFragment = new MattingFragment();
                fragments.add(mattingFragment);

                CalendarMainFragment calendarMainFragment = new CalendarMainFragment();
                fragments.add(calendarMainFragment);
            }

        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }


}
