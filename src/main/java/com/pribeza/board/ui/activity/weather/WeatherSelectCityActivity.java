/*
 * Reads every line of the city asset into allCities once, copies them into shownCities (the list
 * the adapter shows), and refilters shownCities on each edit of the search box. Tapping a row
 * reports an event, returns that city as RESULT_OK and closes the page. start launches the page
 * for a result from a fragment, so the answer reaches that fragment's onActivityResult.
 */
package com.pribeza.board.ui.activity.weather;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribeza.board.R;
import com.pribeza.board.model.weather.SelectedCityInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.common.core.recycler.base.BaseRecyclerAdapter;
import app.common.core.recycler.base.BaseViewHolder;
import app.common.lib.base.BaseActivity;
import ub6b8.ubdb8.umeng.EventBuilder;

/**
 * The city page: a searchable list of the cities in assets/city_list.txt ("city" or "city district" a line). The
 * chosen city goes back to the caller as the extra "address".
 */
public class WeatherSelectCityActivity extends BaseActivity {
    /**
     * Every city read from the asset; it is not changed after initView.
     */
    private final List<SelectedCityInfo> allCities = new ArrayList<>();
    /**
     * The same list object the adapter was given, so it is edited in place and never replaced.
     */
    private final List<SelectedCityInfo> shownCities = new ArrayList<>();

    public static void start(Fragment fragment, int requestCode, int from) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), WeatherSelectCityActivity.class), requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weather_select_city;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.w_choose_city);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(getAssets().open("city_list.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Example: "A B" gives city A with district B, and "A" gives district null. A
                // blank line becomes [""] and is skipped. Words after the second are dropped.
                String[] parts = line.trim().split(" ");
                if (!parts[0].isEmpty()) {
                    allCities.add(new SelectedCityInfo(parts[0], parts.length > 1 ? parts[1] : null, false));
                }
            }
        } catch (IOException e) {
            // After a read error, the cities read so far stay in the list (possibly none), and the
            // page still opens.
            e.printStackTrace();
        }
        shownCities.addAll(allCities);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseRecyclerAdapter<SelectedCityInfo> adapter =
                new BaseRecyclerAdapter<SelectedCityInfo>(this, R.layout.item_city, shownCities) {
                    @Override
                    public void convert(BaseViewHolder holder, SelectedCityInfo city) {
                        // Shows "city district" with a space between them, or just the city when
                        // there is no district.
                        holder.setText(R.id.tv_city_name, city.subCityName == null ? city.cityName
                                : city.cityName + " " + city.subCityName);
                    }
                };
        adapter.setOnItemClickListener((position, city) -> choose(city));
        recyclerView.setAdapter(adapter);
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed query is matched as a plain, case-sensitive substring of the city or
                // the district. An empty query matches every city, because contains("") is true,
                // which restores the full list.
                String query = s.toString().trim();
                shownCities.clear();
                for (SelectedCityInfo city : allCities) {
                    if (city.cityName.contains(query) || (city.subCityName != null && city.subCityName.contains(query))) {
                        shownCities.add(city);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        EventBuilder.of("show_choose_city_page").report();
    }

    private void choose(SelectedCityInfo city) {
        EventBuilder.of("click_searched_city").report();
        // The city goes back as a Serializable extra, which SelectedCityInfo allows; the caller
        // reads it with getSerializableExtra.
        setResult(RESULT_OK, new Intent().putExtra("address", city));
        finish();
    }
}
