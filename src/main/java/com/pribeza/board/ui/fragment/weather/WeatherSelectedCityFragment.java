/*
 * Mirrors SelectedCityManager's city list in a local list that the adapter shows. Adding goes
 * through WeatherSelectCityActivity and onActivityResult, and deleting goes through a row's delete
 * button. Both change the manager first and then call refresh, which re-reads the list, redraws it
 * and reports the city names to the server. Tapping a row saves that city, publishes it on the
 * activity's WeatherViewModel and leaves the page by popping the back stack.
 */
package com.pribeza.board.ui.fragment.weather;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribeza.board.R;
import com.pribeza.board.model.weather.SelectedCityInfo;
import com.pribeza.board.ui.activity.weather.WeatherSelectCityActivity;

import java.util.ArrayList;
import java.util.List;

import app.common.core.recycler.base.BaseRecyclerAdapter;
import app.common.core.recycler.base.BaseViewHolder;
import app.common.lib.ui.BaseFragment;
import app.remote.WeatherReporter;
import app.weather.module.main.location.SelectedCityManager;
import app.weather.module.main.viewmodel.WeatherViewModel;
import sdk.net.api.HttpCallback;
import ub6b8.ubdb8.umeng.EventBuilder;

/**
 * The user's cities over the weather tab: the first is the one shown; tapping another shows it, a city can be added
 * from the city page or removed. Each change of the list is reported to the server.
 */
public class WeatherSelectedCityFragment extends BaseFragment {
    /**
     * Matched in onActivityResult to recognize the city page's answer.
     */
    private static final int REQUEST_CODE_ADD_CITY = 102;

    /**
     * Copy of the manager's list; refresh replaces its contents, never the list object the adapter
     * holds.
     */
    private final List<SelectedCityInfo> cities = new ArrayList<>();
    private BaseRecyclerAdapter<SelectedCityInfo> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weather_selected_city;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.w_manage_city);
        view.findViewById(R.id.tv_back).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        view.findViewById(R.id.tv_add_city).setOnClickListener(v -> {
            EventBuilder.of("click_add_city").report();
            WeatherSelectCityActivity.start(this, REQUEST_CODE_ADD_CITY, REQUEST_CODE_ADD_CITY);
        });
        cities.addAll(SelectedCityManager.getInstance().getCities());
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseRecyclerAdapter<SelectedCityInfo>(getContext(), R.layout.item_city, cities) {
            @Override
            public void convert(BaseViewHolder holder, SelectedCityInfo city) {
                holder.setText(R.id.tv_city_name, TextUtils.isEmpty(city.subCityName) ? city.cityName
                        : city.cityName + " " + city.subCityName);
                View delete = holder.getView(R.id.tv_delete);
                // The first city gets no delete button, so the shown city cannot be removed here.
                // indexOf compares with equals, which SelectedCityInfo does not override, so it
                // finds this exact object.
                delete.setVisibility(cities.indexOf(city) == 0 ? View.GONE : View.VISIBLE);
                // Set again on every bind, so the listener always removes the city bound to this
                // row at that moment.
                delete.setOnClickListener(v -> {
                    EventBuilder.of("click_delete_city").report();
                    SelectedCityManager.getInstance().removeCity(city);
                    refresh();
                });
            }
        };
        adapter.setOnItemClickListener((position, city) -> show(city));
        recyclerView.setAdapter(adapter);
        EventBuilder.of("show_manage_city_page").report();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled city page, or one that returns no data, adds nothing.
        if (requestCode == REQUEST_CODE_ADD_CITY && resultCode == Activity.RESULT_OK && data != null) {
            // The extra is the Serializable SelectedCityInfo that the city page returns under
            // "address".
            SelectedCityManager.getInstance().addCity((SelectedCityInfo) data.getSerializableExtra("address"));
            refresh();
        }
    }

    private void show(SelectedCityInfo city) {
        SelectedCityManager.getInstance().save(city);
        // Scoped to the activity, so other fragments of the same activity that use
        // WeatherViewModel receive the city; setValue must run on the main thread.
        new ViewModelProvider(requireActivity()).get(WeatherViewModel.class).selectedCityLiveData.setValue(city);
        getParentFragmentManager().popBackStack();
    }

    private void refresh() {
        cities.clear();
        cities.addAll(SelectedCityManager.getInstance().getCities());
        adapter.notifyDataSetChanged();
        List<String> names = new ArrayList<>();
        for (SelectedCityInfo city : cities) {
            // The names join city and district without a space, unlike the "city district" text
            // shown in the rows.
            names.add(TextUtils.isEmpty(city.subCityName) ? city.cityName : city.cityName + city.subCityName);
        }
        // The answer is ignored either way, because the list has already been updated locally.
        WeatherReporter.reportCities(names, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String body) {
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }
}
