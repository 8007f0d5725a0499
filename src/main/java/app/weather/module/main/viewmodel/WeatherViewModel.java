/*
 * Publishes the located city and a city's weather through two LiveData fields, each also reachable
 * under a second name. loadCity posts one report per request. locate finds a location and hands it
 * to resolve, which geocodes it off the main thread and posts the city; failed steps deliver null.
 * locate and resolve call setValue, so both must run on the main thread.
 */
package app.weather.module.main.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pribeza.board.model.weather.SelectedCityInfo;
import com.pribeza.board.model.weather.WeatherReportInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.remote.WeatherReporter;
import app.weather.module.main.location.LocationPermissionChecker;
import sdk.core.base.AppContext;
import sdk.core.base.user.LocationCache;
import sdk.net.api.HttpCallback;

/**
 * The selected city and its weather, shared by the pages of one activity. A null city means locating failed; a
 * null report means the weather could not be had.
 */
public class WeatherViewModel extends ViewModel {
    /**
     * How long locate waits for a fresh fix before reporting a null city.
     */
    private static final long LOCATE_TIMEOUT_MS = 15000;

    public final MutableLiveData<SelectedCityInfo> selectedCityLiveData = new MutableLiveData<>();
    /**
     * The same object as selectedCityLiveData, so observing either sees every value.
     */
    public final MutableLiveData<SelectedCityInfo> selectedCity = selectedCityLiveData;
    public final MutableLiveData<WeatherReportInfo> weatherLiveData = new MutableLiveData<>();
    /**
     * Likewise the same object as weatherLiveData.
     */
    public final MutableLiveData<WeatherReportInfo> weatherReport = weatherLiveData;

    /** Asks the server for the city's weather. */
    public void loadCity(SelectedCityInfo city) {
        WeatherReporter.reportWeather(city.cityName, city.subCityName, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String body) {
                // Stays null if the body fails to parse, so a malformed answer reaches observers
                // as no report.
                WeatherReportInfo info = null;
                try {
                    info = new Gson().fromJson(body, WeatherReportInfo.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                // postValue, unlike setValue, may be called from any thread.
                weatherLiveData.postValue(info);
            }

            @Override
            public void onFailure(int code, String message) {
                weatherLiveData.postValue(null);
            }
        });
    }

    public void loadWeather(SelectedCityInfo city) {
        loadCity(city);
    }

    /** Finds the device's city: its last known location, else the next fix, turned into an address. */
    @SuppressLint("MissingPermission")
    public void locate() {
        Application app = AppContext.get();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Without a location service or the fine permission, the city is reported null at once;
        // this check is what the MissingPermission suppression relies on.
        if (manager == null || !LocationPermissionChecker.getInstance().isGranted(app)) {
            selectedCityLiveData.setValue(null);
            return;
        }
        Location last = null;
        // Copied so the passive provider can be removed below without touching the manager's list.
        List<String> providers = new ArrayList<>(manager.getProviders(true));
        for (String provider : providers) {
            Location location = manager.getLastKnownLocation(provider);
            // Keeps the newest last-known fix across every enabled provider, passive included.
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        // The passive provider only delivers fixes requested by others, so it is not asked for
        // updates.
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        // A cached fix is used straight away; with no active provider left, resolve(null) reports
        // failure.
        if (last != null || providers.isEmpty()) {
            resolve(last);
            return;
        }
        // A handler of its own, so removeCallbacksAndMessages(null) below cancels only this
        // timeout and no other main-thread work.
        Handler handler = new Handler(Looper.getMainLooper());
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                // The first fix ends the request and cancels the timeout, so only one of the two
                // paths resolves.
                manager.removeUpdates(this);
                handler.removeCallbacksAndMessages(null);
                resolve(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(@NonNull String provider) {
            }

            @Override
            public void onProviderDisabled(@NonNull String provider) {
            }
        };
        // Only the first remaining provider is asked; 0 ms and 0 m request a fix as soon as one
        // exists, delivered on the main looper.
        manager.requestLocationUpdates(providers.get(0), 0, 0, listener, Looper.getMainLooper());
        handler.postDelayed(() -> {
            // After 15 s without a fix the updates stop and the city is reported null.
            manager.removeUpdates(listener);
            resolve(null);
        }, LOCATE_TIMEOUT_MS);
    }

    public void locateCity() {
        locate();
    }

    /** The geocoder may go to the network, so the address is looked up off the main thread. */
    private void resolve(Location location) {
        if (location == null) {
            // setValue here relies on resolve being called on the main thread, as both paths in
            // locate do.
            selectedCityLiveData.setValue(null);
            return;
        }
        // Locale.CHINA asks for names in Chinese; the geocoder is built here but used on the new
        // thread.
        Geocoder geocoder = new Geocoder(AppContext.get(), Locale.CHINA);
        new Thread(() -> {
            SelectedCityInfo city = null;
            try {
                // Only the best match is requested; a blank locality leaves the city null.
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty() && !TextUtils.isEmpty(addresses.get(0).getLocality())) {
                    Address address = addresses.get(0);
                    // Locality and sub-locality become the city and sub-city names; the cache also
                    // gets the coordinates, admin area and first address line.
                    city = new SelectedCityInfo(address.getLocality(), address.getSubLocality(), true);
                    LocationCache.getInstance().update(location.getLatitude(), location.getLongitude(),
                            address.getAdminArea(), address.getLocality(), address.getAddressLine(0));
                }
            } catch (IOException e) {
                // A network or service failure leaves the city null.
                e.printStackTrace();
            }
                // postValue because this runs on the geocoder thread.
                selectedCityLiveData.postValue(city);
        }, "geocoder").start();
    }
}
