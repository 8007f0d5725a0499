/*
 * A header row showing the selected city and the current weather. It reads both from the
 * activity's WeatherViewModel. Observers are added when the view attaches to a window and removed
 * when it detaches. Any change to either value redraws the whole header through refresh.
 */
package com.pribeza.board.v_x_b.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.pribeza.board.R;
import com.pribeza.board.model.weather.SelectedCityInfo;
import com.pribeza.board.model.weather.Weather;
import com.pribeza.board.model.weather.WeatherReportInfo;

import app.weather.module.main.viewmodel.WeatherViewModel;

/** The news feed's header: the page's city and its weather now, following the page's weather view model. */
public class NewsHeaderView extends LinearLayout {
    private WeatherViewModel viewModel;
    /**
     * One observer instance is used, so removeObserver takes off exactly what was added.
     */
    private final Observer<Object> observer = value -> refresh();

    public NewsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_news_header, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view's context can be a wrapper, so the activity is searched for.
        FragmentActivity activity = activityOf(getContext());
        if (activity != null) {
            // The activity-scoped instance is shared with whatever else in the activity uses
            // WeatherViewModel. observeForever is used because the view has no lifecycle of its
            // own, and it also delivers a value already set, drawing the header at once.
            viewModel = new ViewModelProvider(activity).get(WeatherViewModel.class);
            viewModel.selectedCity.observeForever(observer);
            viewModel.weatherReport.observeForever(observer);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Every attach adds the observers again, so they must come off at every detach.
        if (viewModel != null) {
            viewModel.selectedCity.removeObserver(observer);
            viewModel.weatherReport.removeObserver(observer);
        }
        super.onDetachedFromWindow();
    }

    public void refresh() {
        // Nothing is drawn until the view has attached inside a FragmentActivity.
        if (viewModel == null) {
            return;
        }
        SelectedCityInfo city = viewModel.selectedCity.getValue();
        WeatherReportInfo report = viewModel.weatherReport.getValue();
        TextView cityView = findViewById(R.id.tv_header_city);
        // With no city the label is empty; otherwise subCityName is preferred unless it is empty.
        cityView.setText(city == null ? "" : TextUtils.isEmpty(city.subCityName) ? city.cityName : city.subCityName);
        TextView weatherView = findViewById(R.id.tv_header_weather);
        ImageView iconView = findViewById(R.id.iv_header_weather);
        // Example: a temperature of 23 shows the code's description, a space, then "23°".
        if (report != null && report.now != null) {
            Weather weather = Weather.create(report.now.weather_code);
            weatherView.setText(weather.getDesc() + " " + report.now.temperature + "°");
            iconView.setImageResource(weather.getIcon());
        } else {
            weatherView.setText(R.string.home_no_weather);
            iconView.setImageDrawable(null);
        }
    }

    /**
     * Follows base contexts until a FragmentActivity turns up; the result is null when the chain
     * ends without one.
     */
    private static FragmentActivity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
