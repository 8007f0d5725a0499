/*
 * Runs the video tab: a header whose collapsed bar appears once it scrolls up to the status bar, a
 * font-size button, and a video feed added as a child fragment in onFirstShow. Resume and pause
 * report exposure and viewing time, and theme changes are passed on to each child fragment that
 * listens for them.
 */
package com.pribeza.board.v_x_b.fragment.main;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.pribeza.board.R;
import com.pribeza.board.function.statistic.AppSaPage;
import com.pribeza.board.v_x_b.a_x_b.MainActivity;
import com.pribeza.board.v_x_b.fragment.news.NewsPagerFragment;

import java.util.List;

import ub6b8.ubdb8.umeng.EventBuilder;
import app.common.lib.ui.BaseFragment;
import app.core.common.util.StatusBarUtil;
import app.core.common.util.DisplayUtil;
import app.module.main.ui.ThemeChangeListener;
import app.analytics.event.AnalyticsTracker;

/**
 * Video tab: a collapsing header above a NewsPagerFragment created with TYPE_VIDEO.
 */
public class MainVideoFragment extends BaseFragment implements ThemeChangeListener {

    @BindView(R.id.app_bar)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.collapse_view)
    public View mCollapseView;
    @BindView(R.id.tool_bar)
    public ConstraintLayout mToolBarLayout;
    /**
     * Status bar height in pixels, read in onViewCreated and used as the collapse threshold.
     */
    public int statusBarHeight;
    /**
     * Wall-clock time of the last onResume; 0 until the first resume, which onPause checks.
     */
    public long resumeTimeMillis;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_video;
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        EventBuilder.of("show_video_tab").report();
        // The pager is not kept in a field, so onThemeChanged reaches it through the child
        // fragment list.
        getChildFragmentManager().beginTransaction().add(R.id.fl_feeds, NewsPagerFragment.newInstance(NewsPagerFragment.TYPE_VIDEO)).commitAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        // The status bar style is applied here and again on every onResume.
        app.display.statusbar.StatusBarHelper.applyStyle(getActivity());
        statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        mToolBarLayout.setMinimumHeight(statusBarHeight);
        // The collapse bar is one status bar tall; here the header content is not shifted down by
        // a top margin.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCollapseView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mCollapseView.setLayoutParams(layoutParams);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Example: with an 89 dp header (267 px at 3x density) and a 72 px status bar, the bar
            // shows once verticalOffset is -195 or less.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Show the collapsed bar once the header has scrolled up to the status bar.
                if (DisplayUtil.dpToPx(89F)+verticalOffset <= statusBarHeight) mCollapseView.setVisibility(View.VISIBLE);
                else mCollapseView.setVisibility(View.INVISIBLE);
            }
        });
    }

    @OnClick(R.id.iv_font_setting)
    public void settingFont() {
        ((MainActivity)getActivity()).showFontScale(AppSaPage.VIDEO_TAB);
        EventBuilder.of("click_setup_typeface").report();
    }

    @Override
    public void onResume() {
        super.onResume();
        app.display.statusbar.StatusBarHelper.applyStyle(getActivity());
        resumeTimeMillis = System.currentTimeMillis();
        AnalyticsTracker.trackPageExposure(AppSaPage.VIDEO_TAB);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (resumeTimeMillis > 0) {
            // Reports whole seconds between resume and pause, with the remainder dropped.
            int length = (int) (System.currentTimeMillis() - resumeTimeMillis) /1000;
            EventBuilder.of("show_video_tab_time").setDuration(length).report();
        }
    }

    @Override
    public void onThemeChanged() {
        // Any child that implements ThemeChangeListener is updated, including the video pager.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof ThemeChangeListener) {
                ((ThemeChangeListener)fragment).onThemeChanged();
            }
        }
    }

}
