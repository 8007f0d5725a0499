/*
 * Shows the selected city's current weather and hourly forecast, driven by two LiveData streams of
 * WeatherViewModel. A city arriving in selectedCityLiveData sets the city label and asks the model
 * to load its weather; the weather result then fills the banner, the description line and the
 * horizontal hour list. The first city comes from SelectedCityManager when one is saved, otherwise
 * from the model's location lookup.
 */
package app.module.main.ui.activity.weather;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribeza.board.R;
import com.pribeza.board.model.weather.SelectedCityInfo;
import com.pribeza.board.model.weather.Weather;
import com.pribeza.board.model.weather.WeatherReportInfo;

import java.util.ArrayList;
import java.util.List;

import app.common.lib.base.BaseActivity;
import app.common.lib.util.ToastUtils;
import app.ui.adapter.WeatherHourAdapter;
import app.weather.module.main.location.SelectedCityManager;
import app.weather.module.main.viewmodel.WeatherViewModel;

/**
 * The weather page: the selected city's current weather and the next 24 hours.
 */
public class WeatherActivity extends BaseActivity {
    /**
     * The adapter reads this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<WeatherReportInfo.HourListBean> hours = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_weather;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        TextView tvCity = findViewById(R.id.tv_city);
        TextView tvDescAndTemp = findViewById(R.id.tv_desc_and_temp);
        ImageView ivBanner = findViewById(R.id.iv_banner);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        WeatherHourAdapter adapter = new WeatherHourAdapter(this, hours);
        recyclerView.setAdapter(adapter);

        WeatherViewModel viewModel = new ViewModelProvider(this).get(WeatherViewModel.class);
        viewModel.selectedCityLiveData.observe(this, city -> {
            // A null city means no city could be found, so the page shows a location-failed toast
            // and closes.
            if (city == null) {
                ToastUtils.show("定位失败，请选择城市");
                finish();
                return;
            }
            // A sub-city name, when present, wins over the city name.
            tvCity.setText(TextUtils.isEmpty(city.subCityName) ? city.cityName : city.subCityName);
            // Each city value triggers a fresh load, whose result arrives through weatherLiveData
            // below.
            viewModel.loadCity(city);
        });
        viewModel.weatherLiveData.observe(this, info -> {
            // A failed load keeps whatever weather was last shown and only toasts.
            if (info == null || info.now == null) {
                ToastUtils.show("获取天气失败，请重试");
                return;
            }
            // The weather code picks both the banner image and the description text.
            Weather weather = Weather.create(info.now.weather_code);
            ivBanner.setImageResource(weather.getBanner());
            tvDescAndTemp.setText(getString(R.string.w_desc_and_temp, weather.getDesc(), info.now.temperature));
            hours.clear();
            // A null hour list leaves the list empty instead of showing the previous city's hours.
            if (info.hourList != null) {
                hours.addAll(info.hourList);
            }
            adapter.notifyDataSetChanged();
        });
        // Both observers are registered before this, so the value set here or by locate reaches
        // them.
        SelectedCityInfo city = SelectedCityManager.getInstance().getSelected();
        if (city != null) {
            viewModel.selectedCityLiveData.setValue(city);
        } else {
            viewModel.locate();
        }
    }
}
