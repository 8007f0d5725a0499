/*
 * Runs the news tab's header: a weather block with the chosen area, temperature and date, a search
 * box whose hint cycles through hot words, and a bar that appears as the header collapses, with
 * the news feed added below as a child fragment. A chosen city goes into the activity-scoped
 * weather view model's selectedCity. That observer shows the area name and requests weather, and
 * the weatherReport observer then fills in the temperature and date. onViewCreated must run before
 * onFirstShow, because the city lookup uses the view model created there. Clicks open other
 * screens and report analytics, and resume and pause report how long the tab was visible.
 */
package com.pribeza.board.v_x_b.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.google.android.material.appbar.AppBarLayout;
import com.pribeza.board.R;
import com.pribeza.board.function.statistic.AppSaPage;
import com.pribeza.board.model.weather.SelectedCityInfo;
import com.pribeza.board.model.weather.WeatherReportInfo;
import com.pribeza.board.v_x_b.a_x_b.MainActivity;
import com.pribeza.board.v_x_b.a_x_b.search.SearchActivity;
import com.pribeza.board.v_x_b.fragment.news.NewsPagerFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.sdk.remote.config.FeedSwitch;
import ub6b8.ubdb8.umeng.EventBuilder;
import app.common.lib.ui.BaseFragment;
import app.core.common.util.LogUtil;
import app.core.common.util.StatusBarUtil;
import app.core.common.util.DisplayUtil;
import app.core.common.util.ToastUtil;
import app.common.lib.event.EventDispatcher;
import app.common.lib.event.EventMessage;
import app.module.main.ui.ThemeChangeListener;
import app.analytics.event.AnalyticsTracker;
import app.module.main.data.city.CityManager;
import app.weather.module.main.viewmodel.WeatherViewModel;
import app.module.main.data.viewmodel.NewsViewModel;

public class MainReaderFragment extends BaseFragment implements ThemeChangeListener {

    /**
     * Shares the value 101 with REQUEST_CODE_ADDRESS, so a result under this code also passes the
     * address check in onActivityResult.
     */
    public static final int REQUEST_CODE_CITY_PICK = 101;
    public static final int REQUEST_CODE_ADDRESS = 101;

    /**
     * Delay between hint switches: 6000 ms shows a new hot word every 6 seconds.
     */
    public static final int HINT_INTERVAL_MS = 6000;
    /**
     * Message code used only by the hint loop, so removeMessages in onDestroy clears just that
     * loop.
     */
    public static final int HINT_SWITCH_WHAT = 111;

    @BindView(R.id.tv_temperature)
    public TextView mTvTemperature;
    @BindView(R.id.tv_search_hint)
    public TextSwitcher mTvSearchHint;
    @BindView(R.id.tv_area)
    public TextView mTvArea;
    @BindView(R.id.tv_date)
    public TextView mTvDate;
    @BindView(R.id.fl_feeds)
    public FrameLayout mFlFeeds;
    @BindView(R.id.cl_empty)
    public ConstraintLayout mClEmpty;
    @BindView(R.id.app_bar)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.collapse_view)
    public View mCollapseView;
    @BindView(R.id.tool_bar)
    public ConstraintLayout mToolBarLayout;
    @BindView(R.id.cl_weather)
    public ConstraintLayout mWeatherLayout;

    public NewsPagerFragment newsPagerFragment;
    public WeatherViewModel weatherViewModel;
    public NewsViewModel newsViewModel;
    /**
     * Set by applyCity each time the observed city changes.
     */
    public SelectedCityInfo selectedCity;
    /**
     * Height in pixels, read once in onViewCreated. It sizes the collapse bar, the toolbar minimum
     * and the weather top margin, and is the threshold in the scroll listener.
     */
    public int statusBarHeight;
    /**
     * Wall-clock time of the last onResume; it stays 0 until the first resume, which onPause
     * checks before reporting.
     */
    public long resumeTimeMillis;
    /**
     * Grows by one per tick and is taken modulo the hot-word count, so the hint wraps around the
     * list.
     */
    public int hintIndex = 0;
    /**
     * Assigned only a non-empty list, which showCurrentHint relies on.
     */
    public List<IBasicCPUData> hotWords;
    // Rotates the search hint to the next hot word at a fixed interval.
    public Handler hintHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Each handled message schedules the next one, so the rotation keeps itself going
            // until onDestroy removes the pending message.
            if (msg.what == HINT_SWITCH_WHAT) {
                hintIndex++;
                showCurrentHint();
                sendEmptyMessageDelayed(HINT_SWITCH_WHAT, HINT_INTERVAL_MS);
            }
        }
    };
    /**
     * Makes beginHintRotation install the switcher factory and queue the first message once,
     * however many hot-word lists arrive.
     */
    public boolean hintStarted = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_reader;
    }

    @OnClick(R.id.tv_date)
    public void onDateClick() {
        startActivity(new Intent(getContext(), app.module.main.ui.activity.CalendarActivity.class));
        AnalyticsTracker.trackElementClick(AppSaPage.NEWS_TAB, "点击日期");
    }

    @OnClick(R.id.cl_empty)
    public void onEmptyClick() {
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    @OnClick(R.id.cl_weather)
    public void onWeatherClick() {
        EventBuilder.of("click_weather").report();
        startActivity(new Intent(getContext(), app.module.main.ui.activity.weather.WeatherActivity.class));
        AnalyticsTracker.trackElementClick(AppSaPage.NEWS_TAB, "点击天气");
    }

    @OnClick(R.id.bg_search)
    public void onSearchClick() {
        startActivity(new Intent(getContext(), SearchActivity.class));
        EventBuilder.of("click_search").report();
        AnalyticsTracker.trackElementClick(AppSaPage.NEWS_TAB, "点击搜索");
    }

    @OnClick(R.id.iv_font_setting)
    public void settingFont() {
        ((MainActivity)getActivity()).showFontScale(AppSaPage.NEWS_TAB);
        EventBuilder.of("click_setup_typeface").report();
        AnalyticsTracker.trackElementClick(AppSaPage.NEWS_TAB, "点击设置字体");
    }

    /**
     * Picks the city, which in turn triggers the weather load, adds the feed only when the remote
     * feed switch is on, and reports the show event.
     */
    @Override
    public void onFirstShow() {
        super.onFirstShow();
        loadSelectedCity();
        // With the switch off no child fragment is added and fl_feeds stays empty.
        if (FeedSwitch.isFeedEnabled()) loadNewsPager();
        EventBuilder.of("show_news_tab").report();
    }

    /**
     * A stored city is pushed straight into selectedCity, whose observer shows it and loads its
     * weather; with none stored, finding a city is left to the view model's locateCity.
     */
    private void loadSelectedCity() {
        SelectedCityInfo info = CityManager.getInstance().getSelectedCity();
        if (info != null) weatherViewModel.selectedCity.setValue(info);
        else weatherViewModel.locateCity();
    }

    /**
     * Registers for events, wires the view model observers and the hot-word load, then sizes the
     * header parts to the status bar height.
     */
    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        EventDispatcher.register(this);
        // Scoped to the host activity, so fragments of that activity get this same
        // WeatherViewModel and its LiveData.
        weatherViewModel = new ViewModelProvider(getActivity()).get(WeatherViewModel.class);
        // The fragment is the lifecycle owner here; a null report shows a retry toast and leaves
        // the header as it was.
        weatherViewModel.weatherReport.observe(this, new Observer<WeatherReportInfo>() {
            @Override
            public void onChanged(WeatherReportInfo report) {
                if (report != null) {
                    applyWeather(report);
                }else {
                    ToastUtil.show("获取天气失败，请重试");
                }
            }
        });
        weatherViewModel.selectedCity.observe(this, new Observer<SelectedCityInfo>() {
            @Override
            public void onChanged(SelectedCityInfo info) {
                // A null city is ignored, so the last area and weather stay on screen.
                if (info != null) {
                    applyCity(info);
                }
            }
        });
        // Scoped to this fragment, unlike the weather view model.
        newsViewModel = new ViewModelProvider(this).get(NewsViewModel.class);
        observeHotWords();
        statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        mToolBarLayout.setMinimumHeight(statusBarHeight);
        // The collapse bar is exactly one status bar tall, and the weather block is pushed down by
        // the same amount so it does not sit under the system bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCollapseView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mCollapseView.setLayoutParams(layoutParams);
        ViewGroup.MarginLayoutParams weatherLayoutParams = (ViewGroup.MarginLayoutParams) mWeatherLayout.getLayoutParams();
        weatherLayoutParams.topMargin = statusBarHeight;
        mWeatherLayout.setLayoutParams(weatherLayoutParams);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // verticalOffset is 0 when the header is expanded and turns negative as it collapses.
            // With a 72 px status bar and 147 dp = 441 px at 3x density, the bar shows once the
            // offset reaches -369 or less.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Show the collapsed bar once the header has scrolled up to the status bar.
                if (DisplayUtil.dpToPx(147F)+verticalOffset <= statusBarHeight) {
                    mCollapseView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the bar's space in the layout while it is hidden.
                    mCollapseView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Observes first and then asks for the load, so the loaded list reaches the observer. Null or
     * empty lists are ignored and keep any earlier words.
     */
    private void observeHotWords() {
        newsViewModel.getHotWords().observe(this, new Observer<List<IBasicCPUData>>() {
            @Override
            public void onChanged(List<IBasicCPUData> elements) {
                if (elements != null && elements.size() > 0) {
                    LogUtil.d("pkkk", elements.size());
                    // A later non-empty list replaces the words in place; beginHintRotation
                    // returns early, and the running loop uses the new list at its next tick.
                    hotWords = elements;
                    beginHintRotation();
                }
            }
        });
        newsViewModel.loadHotWords();
    }

    private void beginHintRotation() {
        if (hintStarted) return;
        hintStarted = true;
        // The factory builds the two TextViews the switcher alternates between, each sized from
        // main_search_hint_text_size converted from px to sp.
        mTvSearchHint.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = (TextView) View.inflate(getContext(), R.layout.item_search_text_hint, null);
                textView.setTextSize(DisplayUtil.pxToSp(getResources().getDimension(R.dimen.main_search_hint_text_size)));
                textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return textView;
            }
        });
        mTvSearchHint.setInAnimation(getContext(), R.anim.anim_acc_result_in);
        mTvSearchHint.setOutAnimation(getContext(), R.anim.anim_acc_result_out);
        // Shows the first word at once and queues the first switch for 6 seconds later.
        showCurrentHint();
        hintHandler.sendEmptyMessageDelayed(HINT_SWITCH_WHAT, HINT_INTERVAL_MS);
    }

    /**
     * Example: with 3 words and hintIndex 4, 4 % 3 = 1 picks the second word. This is only reached
     * once hotWords holds a non-empty list, so the modulo never divides by zero.
     */
    private void showCurrentHint() {
        String word = hotWords.get(hintIndex % hotWords.size()).getHotWord();
        mTvSearchHint.setText(word);
        // After setText the switcher has swapped views, so getCurrentView returns the one now
        // showing the word, and its size is applied again.
        TextView textView = (TextView) mTvSearchHint.getCurrentView();
        textView.setTextSize(DisplayUtil.pxToSp(getResources().getDimension(R.dimen.main_search_hint_text_size)));
    }

    /**
     * Creates the pager once and reuses it. commitAllowingStateLoss lets the add go through even
     * after state has been saved, but then the transaction is not part of that saved state.
     */
    private void loadNewsPager() {
        if (newsPagerFragment == null) {
            newsPagerFragment = NewsPagerFragment.newInstance(NewsPagerFragment.TYPE_NEWS);
        }
        getChildFragmentManager().beginTransaction().add(R.id.fl_feeds, newsPagerFragment).commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_ADDRESS == requestCode && resultCode == Activity.RESULT_OK) {
            SelectedCityInfo info = (SelectedCityInfo) data.getSerializableExtra("address");
            CityManager.getInstance().saveSelectedCity(info);
            weatherViewModel.selectedCity.setValue(info);
        }
    }

    /**
     * TextUtils.isEmpty treats null and empty alike, so a missing subCityName falls back to
     * cityName.
     */
    private void applyCity(SelectedCityInfo info) {
        selectedCity = info;
        String areaName = TextUtils.isEmpty(info.subCityName) ? info.cityName : info.subCityName;
        // Every city change starts a weather request, whose result arrives through the
        // weatherReport observer.
        weatherViewModel.loadWeather(info);
        mTvArea.setText(areaName);
    }

    private void applyWeather(WeatherReportInfo info) {
        // Without current conditions nothing is updated, so the temperature and date stay as they
        // were.
        if (info.now == null) return;
        mTvTemperature.setText(info.now.temperature+"°");
        // The date comes from the device clock when the report arrives, not from the report, with
        // a two-digit month and day and a short weekday in the Chinese locale.
        mTvDate.setText(new SimpleDateFormat("MM月dd日 EE", Locale.CHINA).format(new Date()));
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTimeMillis = System.currentTimeMillis();
        app.display.statusbar.StatusBarHelper.applyStyle(getActivity());
        AnalyticsTracker.trackPageExposure(AppSaPage.NEWS_TAB);
    }

    /**
     * Forwards the change to the feed, then re-reads text sizes from dimension resources. The
     * current hint view is null until the switcher factory is set, hence the check.
     */
    @Override
    public void onThemeChanged() {
        if (newsPagerFragment != null) {
            newsPagerFragment.onThemeChanged();
        }
        mTvArea.setTextSize(DisplayUtil.pxToSp(getResources().getDimension(R.dimen.main_weather_text_size)));
        mTvDate.setTextSize(DisplayUtil.pxToSp(getResources().getDimension(R.dimen.main_date_text_size)));
        TextView textView = (TextView) mTvSearchHint.getCurrentView();
        if (textView != null) {
            textView.setTextSize(DisplayUtil.pxToSp(getResources().getDimension(R.dimen.main_search_hint_text_size)));
        }
    }

    /**
     * Example: resumed at 10 000 ms and paused at 75 500 ms gives 65 500 / 1000 = 65 seconds,
     * since integer division drops the remainder. The > 0 check skips a pause with no recorded
     * resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (resumeTimeMillis > 0) {
            int length = (int) (System.currentTimeMillis() - resumeTimeMillis) /1000;
            EventBuilder.of("show_news_tab_time").setDuration(length).report();
        }
    }

    /**
     * Unregisters from the event bus and drops the pending hint message, so the handler stops
     * rescheduling itself once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventDispatcher.unregister(this);
        hintHandler.removeMessages(HINT_SWITCH_WHAT);
    }

    /**
     * Runs on the main thread. Only events whose what code is 8 reload the city; every other code
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCity(EventMessage event) {
        if (event.getWhat() == 8) {
            loadSelectedCity();
        }
    }

}
