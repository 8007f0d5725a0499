/*
 * Serializable, so it can travel as the "address" extra from the city page. subCityName is null or
 * empty when there is no district, and entries built from the city list have isMyLocation set to
 * false.
 */
package com.pribeza.board.model.weather;

import java.io.Serializable;

/**
 * A city the user chose or the device located: the city, and the district within it when there is one.
 */
public class SelectedCityInfo implements Serializable {
    public String cityName;
    public String subCityName;
    public boolean isMyLocation;

    public SelectedCityInfo(String cityName, String subCityName, boolean isMyLocation) {
        this.cityName = cityName;
        this.subCityName = subCityName;
        this.isMyLocation = isMyLocation;
    }
}
