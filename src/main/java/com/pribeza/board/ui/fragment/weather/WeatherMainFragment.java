/*
 * Shows the current weather for one chosen city and lets the user switch or add cities. The host
 * activity's WeatherViewModel links the steps through two LiveData values: a city set on
 * selectedCityLiveData reaches showCity, which updates the header, starts the loading animation
 * and asks the model to load that city. The report that returns on weatherLiveData is drawn by
 * renderWeather, and the loading animation is then hidden. loadData chooses the first city from
 * the saved choice, from device location, or from the city picker, and it relies on onViewCreated
 * having already set weatherViewModel.
 */
package com.pribeza.board.ui.fragment.weather;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.pribeza.board.R;
import com.pribeza.board.function.statistic.AppSaPage;
import com.pribeza.board.model.weather.SelectedCityInfo;
import com.pribeza.board.model.weather.Weather;
import com.pribeza.board.model.weather.WeatherReportInfo;
import com.pribeza.board.ui.activity.weather.WeatherSelectCityActivity;
import com.pribeza.board.ui.dialog.AlertDialogFragment;
import com.pribeza.board.ui.dialog.LocationCorrectConfirmDialog;
import com.pribeza.board.ui.dialog.LocationPermissionGuideDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ub6b8.ubdb8.umeng.EventBuilder;
import app.common.lib.ui.BaseFragment;
import app.host.runtime.util.NetworkUtils;
import app.common.lib.util.SpUtils;
import app.common.lib.util.ToastUtils;
import app.common.lib.util.ViewUtils;
import app.analytics.event.AnalyticsTracker;
import app.weather.module.main.viewmodel.WeatherViewModel;
import app.weather.module.main.location.SelectedCityManager;
import app.weather.module.main.location.LocationPermissionChecker;
import app.weather.module.calendar.LunarCalendar;
import app.common.lib.event.EventDispatcher;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class WeatherMainFragment extends BaseFragment {

    public static final int REQUEST_CODE_SELECT_CITY = 101;
    /**
     * Passed to WeatherSelectCityActivity.start as a second code; it has the same value, 101, so
     * the single check in onActivityResult matches either one.
     */
    public static final int REQUEST_CODE_SELECT_CITY_ALT = 101;
    /**
     * Month and day with Chinese markers, then the full weekday name in Chinese; for example, 3
     * March becomes "03月03日" followed by that day's weekday.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA);
    @BindView(R.id.iv_banner)
    public ImageView mIvBanner;
    @BindView(R.id.header_view)
    public ViewGroup mHeaderView;
    @BindView(R.id.iv_add)
    public ImageView mIvAdd;
    @BindView(R.id.tv_city)
    public TextView mTvCity;
    @BindView(R.id.tv_date)
    public TextView mTvDate;
    @BindView(R.id.header_view_top)
    public ViewGroup mHeaderViewTop;
    @BindView(R.id.tv_city_top)
    public TextView mTvCityTop;
    @BindView(R.id.tv_desc_and_temp)
    public TextView mTvDescAndTemp;
    @BindView(R.id.space)
    public Space mSpace;
    @BindView(R.id.cl_weather_main)
    public ViewGroup mWeatherMainLay;
    @BindView(R.id.lottie_loading)
    public LottieAnimationView mLottieLoading;
    /**
     * Taken from the activity's ViewModelProvider, so this instance outlives the fragment's view
     * and is shared with anything else in that activity that asks for WeatherViewModel.
     */
    public WeatherViewModel weatherViewModel;
    /**
     * The city last passed to showCity.
     */
    public SelectedCityInfo selectedCity;

    /**
     * The picker's answer returns through onActivityResult.
     */
    private void startCitySelect() {
        WeatherSelectCityActivity.start(this, REQUEST_CODE_SELECT_CITY, REQUEST_CODE_SELECT_CITY_ALT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves the current city unchanged.
        if (REQUEST_CODE_SELECT_CITY == requestCode && resultCode == Activity.RESULT_OK) {
            SelectedCityInfo cityInfo = (SelectedCityInfo) data.getSerializableExtra("address");

            // 切换城市
            SelectedCityManager.getInstance().save(cityInfo);
            // The city is saved first, so it persists. This call then fires the observer
            // registered in onViewCreated, which shows the city and requests its weather.
            weatherViewModel.selectedCityLiveData.setValue(cityInfo);
        }
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Pads both the header and the spacer by the status bar height so content is not drawn
        // under it.
        ViewUtils.applyStatusBarInset(view.getContext(), mHeaderView);
        ViewUtils.applyStatusBarInset(view.getContext(), mSpace);
        weatherViewModel = new ViewModelProvider(getActivity()).get(WeatherViewModel.class);

        // Today's date, two spaces, "农历", then the lunar date of the same moment.
        mTvDate.setText(dateFormat.format(new Date(System.currentTimeMillis())) + "  农历" + new LunarCalendar(Calendar.getInstance()));
        // A null report counts as a failed load and shows a retry toast. In both cases the
        // animation started by showCity is stopped here.
        weatherViewModel.weatherLiveData.observe(this, new Observer<WeatherReportInfo>() {
            @Override
            public void onChanged(WeatherReportInfo weatherReportInfo) {
                if (weatherReportInfo != null) {
                    renderWeather(weatherReportInfo);
                } else {
                    ToastUtils.show("获取天气失败，请重试");
                }
                hideLoading();
            }
        });

        // A null city means locating failed: the picker opens and a toast tells the user to choose
        // a city. A real city is shown and event code 8 is posted.
        weatherViewModel.selectedCityLiveData.observe(this, new Observer<SelectedCityInfo>() {
            @Override
            public void onChanged(SelectedCityInfo selectedCityInfo) {
                if (selectedCityInfo != null) {
                    showCity(selectedCityInfo);
                    EventDispatcher.post(8);
                } else {
                    startCitySelect();
                    ToastUtils.show("定位失败，请选择城市");
                }
            }
        });

        AnalyticsTracker.trackPageExposure(AppSaPage.WEATHER);
    }

    /**
     * Stacks WeatherSelectedCityFragment over fl_fragment_detail and adds it to the back stack, so
     * Back removes it. commitAllowingStateLoss lets the commit run even after the activity has
     * saved its state, though the change may then be lost on restore.
     */
    private void addCityFragment() {
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_acc_result_in, R.anim.anim_acc_result_out)
                .add(R.id.fl_fragment_detail, new WeatherSelectedCityFragment())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    private void showLocationCorrectConfirm(SelectedCityInfo cityInfo) {
        LocationCorrectConfirmDialog.show(getChildFragmentManager(), cityInfo, new AlertDialogFragment.Callback() {
            @Override
            public void onPositiveClick() {
                showCity(cityInfo);
            }

            @Override
            public void onNegativeClick() {
                weatherViewModel.locate();
            }
        });
        SpUtils.of("weather_cache").put("sp_key_shown_location_correct_confirm", true);
    }

    private void renderWeather(WeatherReportInfo weatherReportInfo) {
        // The layout is made visible before now is checked, so a report without now shows the
        // layout with its previous contents.
        mWeatherMainLay.setVisibility(View.VISIBLE);
        WeatherReportInfo.NowBean nowBean = weatherReportInfo.now;
        if (nowBean == null) {
            return;
        }
        // The weather code picks both the banner image and the description text used below.
        Weather weather = Weather.create(nowBean.weather_code);

        // 更新天气数据
        mIvBanner.setImageResource(weather.getBanner());
        mTvDescAndTemp.setText(getString(R.string.w_desc_and_temp, weather.getDesc(), nowBean.temperature));
    }

    /**
     * Runs on every city change and is the only place in this fragment that calls showLoading and
     * loadCity.
     */
    private void showCity(SelectedCityInfo cityInfo) {
        showLoading();
        selectedCity = cityInfo;
        mHeaderView.setVisibility(View.VISIBLE);
        // 更新城市信息
        String cityName = TextUtils.isEmpty(cityInfo.subCityName) ? cityInfo.cityName : cityInfo.subCityName;
        // Only a located city gets the location icon. Passing null as the end drawable removes the
        // icon left by an earlier located city.
        Drawable drawable = cityInfo.isMyLocation ? ContextCompat.getDrawable(getContext(), R.drawable.ic_home_location) : null;
        mTvCity.setText(cityName);
        mTvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mTvCityTop.setText(cityName);
        mTvCityTop.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        // 请求天气
        weatherViewModel.loadCity(cityInfo);
    }

    /**
     * The answer decides the path: a grant starts locating, and a refusal sends the user to the
     * picker.
     */
    private void requestLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        Disposable disposable = rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    weatherViewModel.locate();
                } else {
                    startCitySelect();
                }
            }
        });
        // Registered with the base fragment rather than kept here, so the subscription is tracked
        // with the fragment's other work.
        addDisposable(disposable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weather_main_pure;
    }

    @OnClick({R.id.iv_add})
    public void onClick(View v) {
        // With no network the tap is ignored without any message.
        if (!NetworkUtils.getInstance().isConnected()) {
            return;
        }
        if (v.getId() == R.id.iv_add) {
            addCityFragment();
            EventBuilder.of("click_main_add_city").report();
            AnalyticsTracker.trackElementClick(AppSaPage.WEATHER, "点击添加城市");
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Order of choice: a saved city is pushed straight to the observer. Without one, granted
        // permission leads to locating. Otherwise a guide dialog asks first; accepting it requests
        // the permission, and declining it opens the picker.
        SelectedCityInfo selected = SelectedCityManager.getInstance().getSelected();
        if (selected != null) {
            weatherViewModel.selectedCityLiveData.setValue(selected);
        } else {
            if (LocationPermissionChecker.getInstance().isGranted(getContext())) {
                weatherViewModel.locate();
            } else {
                LocationPermissionGuideDialog.show(getChildFragmentManager(), new AlertDialogFragment.Callback() {
                    @Override
                    public void onPositiveClick() {
                        requestLocationPermission();
                    }

                    @Override
                    public void onNegativeClick() {
                        startCitySelect();
                    }
                });
            }
        }
    }

    private void showLoading() {
        mLottieLoading.setVisibility(View.VISIBLE);
        mLottieLoading.playAnimation();
    }

    private void hideLoading() {
        // INVISIBLE, not GONE, so the animation's space in the layout is kept.
        mLottieLoading.setVisibility(View.INVISIBLE);
        mLottieLoading.cancelAnimation();
    }
}
