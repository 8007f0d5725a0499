/*
 * Links MainReaderFragment's view fields to views in the inflated layout and sends five clickable
 * views to its click handlers. The constructor looks up each view by id, throws if a required view
 * is missing or has the wrong type, stores it in the fragment's field, and keeps the clickable
 * views so unbind can detach them. unbind reverses all of this and may run only once.
 */
package com.pribeza.board.v_x_b.fragment.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pribeza.board.R;

public class MainReaderFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second unbind is detected.
     */
    public MainReaderFragment target;

    /**
     * Kept only so unbind can remove their listeners; bg_search and iv_font_setting have no field
     * in the fragment.
     */
    public View viewTvDate;
    public View viewClEmpty;
    public View viewClWeather;
    public View viewBgSearch;
    public View viewIvFontSetting;

    @UiThread
    public MainReaderFragment_ViewBinding(final MainReaderFragment target, View source) {
        this.target = target;

        View view;
        target.mTvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'mTvTemperature'", TextView.class);
        target.mTvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'mTvSearchHint'", TextSwitcher.class);
        target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
        // tv_date is both a field and a click target, so it is found once as a plain View, then
        // cast and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onDateClick'");
        target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
        viewTvDate = view;
        // DebouncingOnClickListener drops a click that arrives before it re-enables itself, so a
        // rapid double tap opens the calendar once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateClick();
            }
        });
        target.mFlFeeds = Utils.findRequiredViewAsType(source, R.id.fl_feeds, "field 'mFlFeeds'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.cl_empty, "field 'mClEmpty' and method 'onEmptyClick'");
        target.mClEmpty = Utils.castView(view, R.id.cl_empty, "field 'mClEmpty'", ConstraintLayout.class);
        viewClEmpty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEmptyClick();
            }
        });
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCollapseView = Utils.findRequiredView(source, R.id.collapse_view, "field 'mCollapseView'");
        target.mToolBarLayout = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBarLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.cl_weather, "field 'mWeatherLayout' and method 'onWeatherClick'");
        target.mWeatherLayout = Utils.castView(view, R.id.cl_weather, "field 'mWeatherLayout'", ConstraintLayout.class);
        viewClWeather = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWeatherClick();
            }
        });
        // bg_search is bound only for its click; the view is kept for unbinding.
        view = Utils.findRequiredView(source, R.id.bg_search, "method 'onSearchClick'");
        viewBgSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_font_setting, "method 'settingFont'");
        viewIvFontSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.settingFont();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MainReaderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvTemperature = null;
        target.mTvSearchHint = null;
        target.mTvArea = null;
        target.mTvDate = null;
        target.mFlFeeds = null;
        target.mClEmpty = null;
        target.mAppBarLayout = null;
        target.mCollapseView = null;
        target.mToolBarLayout = null;
        target.mWeatherLayout = null;
        viewTvDate.setOnClickListener(null);
        viewTvDate = null;
        viewClEmpty.setOnClickListener(null);
        viewClEmpty = null;
        viewClWeather.setOnClickListener(null);
        viewClWeather = null;
        viewBgSearch.setOnClickListener(null);
        viewBgSearch = null;
        viewIvFontSetting.setOnClickListener(null);
        viewIvFontSetting = null;
    }
}
