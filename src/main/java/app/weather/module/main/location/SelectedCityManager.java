/*
 * Each operation reads the whole city list from the store, changes that copy and writes it all
 * back as JSON, so nothing is cached between calls. Cities match by city and sub-city name, and
 * every matching entry is removed before a city is placed, which keeps one entry per name pair.
 */
package app.weather.module.main.location;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pribeza.board.model.weather.SelectedCityInfo;

import java.util.ArrayList;
import java.util.List;

import sdk.core.base.util.SpStore;

/**
 * The user's cities, kept in the "weather_cache" preferences; the first one is the selected city that the weather
 * pages show.
 */
public class SelectedCityManager {
    private static final SelectedCityManager INSTANCE = new SelectedCityManager();
    private static final String SP_NAME = "weather_cache";
    private static final String KEY_CITY_LIST = "sp_key_city_list";

    public static SelectedCityManager getInstance() {
        return INSTANCE;
    }

    public SelectedCityInfo getSelected() {
        List<SelectedCityInfo> cities = getCities();
        // Null when no city has been stored.
        return cities.isEmpty() ? null : cities.get(0);
    }

    public SelectedCityInfo getSelectedCity() {
        return getSelected();
    }

    /** Makes the city the selected one, first in the list. */
    public void save(SelectedCityInfo city) {
        List<SelectedCityInfo> cities = getCities();
        // Any earlier entry with the same names goes first, so [A, B, C] saved with C becomes [C,
        // A, B].
        remove(cities, city);
        cities.add(0, city);
        store(cities);
    }

    public void saveSelectedCity(SelectedCityInfo city) {
        save(city);
    }

    /** Adds the city at the end of the list, unless it is there already. */
    public void addCity(SelectedCityInfo city) {
        List<SelectedCityInfo> cities = getCities();
        // A city already listed is moved to the end: [A, B] with A added becomes [B, A].
        remove(cities, city);
        cities.add(city);
        store(cities);
    }

    public void removeCity(SelectedCityInfo city) {
        List<SelectedCityInfo> cities = getCities();
        // Removing the first city makes the next one the selected city.
        remove(cities, city);
        store(cities);
    }

    public List<SelectedCityInfo> getCities() {
        String json = SpStore.getInstance(SP_NAME).get(KEY_CITY_LIST);
        // Missing or empty text gives no list; Gson can also yield null, for a stored JSON null,
        // and both are handled below.
        List<SelectedCityInfo> cities = TextUtils.isEmpty(json) ? null
                : new Gson().fromJson(json, new TypeToken<List<SelectedCityInfo>>() {
                }.getType());
        // Always a fresh mutable list, so callers may change it, but changes last only once
        // stored.
        return cities == null ? new ArrayList<>() : cities;
    }

    private static void remove(List<SelectedCityInfo> cities, SelectedCityInfo city) {
        // Walks backwards so removing an entry does not skip the one after it; every match is
        // removed.
        for (int i = cities.size() - 1; i >= 0; i--) {
            // TextUtils.equals treats two nulls as equal, so cities without a sub-city name match
            // each other.
            if (TextUtils.equals(cities.get(i).cityName, city.cityName)
                    && TextUtils.equals(cities.get(i).subCityName, city.subCityName)) {
                cities.remove(i);
            }
        }
    }

    private void store(List<SelectedCityInfo> cities) {
        SpStore.getInstance(SP_NAME).put(KEY_CITY_LIST, new Gson().toJson(cities));
    }
}
