package app.module.main.data.city;

import app.weather.module.main.location.SelectedCityManager;

/**
 * The news tab's name for the one city store ({@link SelectedCityManager}: getSelectedCity, saveSelectedCity).
 */
public class CityManager extends SelectedCityManager {
}
