/*
 * Tests the weather tab's start-up paths using a stub geocoder (FixedGeocoder) and Robolectric's
 * location, permission and network shadows. The paths are a saved city, a first run where the
 * location guide is accepted or refused, a failed location, an unknown city, and the online-only
 * city list. Each test hosts the fragment in a bare activity through startTab, then waits with
 * await until the city name and weather text appear, which also proves that a weather/report
 * request reached the backend.
 */
package com.pribeza.board.ui.fragment.weather;

import static com.lib.common.base.TestBaseApplication.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.lib.common.base.TestBaseApplication;
import com.pribeza.board.R;
import com.pribeza.board.model.weather.SelectedCityInfo;
import com.pribeza.board.ui.activity.weather.WeatherSelectCityActivity;

import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.weather.module.calendar.LunarCalendar;
import app.weather.module.main.location.SelectedCityManager;
import tools.FixedGeocoder;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FixedGeocoder.class)
public class WeatherMainFragmentTest {
    private Application app;
    private AppCompatActivity activity;
    /**
     * Set anew by each startTab. Helpers read the fragment's views and child fragments through it.
     */
    private WeatherMainFragment tab;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The stub's answer is static and would otherwise carry into the next test.
        FixedGeocoder.address = null;
    }

    /**
     * Hosts the fragment in a plain activity with two containers: one holds the tab, and the one
     * with id R.id.fl_fragment_detail is where the tab opens its city list.
     */
    private void startTab() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        FrameLayout page = new FrameLayout(activity);
        page.setId(View.generateViewId());
        FrameLayout detail = new FrameLayout(activity);
        detail.setId(R.id.fl_fragment_detail);
        root.addView(page);
        root.addView(detail);
        activity.setContentView(root);
        tab = new WeatherMainFragment();
        // commitNow adds the fragment synchronously, so its views exist when the caller continues.
        activity.getSupportFragmentManager().beginTransaction().add(page.getId(), tab).commitNow();
    }

    private void awaitCityWithWeather(String city) {
        // Waits for both the city name and non-empty weather text, so a name shown before the
        // weather answer is not enough.
        await(() -> city.equals(tab.mTvCity.getText().toString()) && tab.mTvDescAndTemp.length() > 0);
        // Expects a description, one space, then a whole-number temperature with an optional minus
        // sign, such as a word followed by " -3°".
        assertTrue(tab.mTvDescAndTemp.getText().toString().matches("\\S+ -?\\d+°"));
        assertEquals(View.INVISIBLE, tab.mLottieLoading.getVisibility());
        assertTrue(TestBaseApplication.backend.requests.contains("weather/report"));
    }

    /**
     * Gives the device a fresh GPS fix and makes the stub geocoder answer with the given city as
     * locality. A null city yields an address without a locality.
     */
    private void setDevice(double latitude, double longitude, String city) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        FixedGeocoder.address = new Address(Locale.CHINA);
        FixedGeocoder.address.setLocality(city);
    }

    private void clickGuide(int buttonId) {
        // The location-permission guide is a child dialog of the tab, found by its tag. The click
        // is followed by idle so its posted work runs.
        DialogFragment guide = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("LocationPermissionGuideDialog");
        assertNotNull(guide);
        guide.requireView().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextCityPage() {
        // Takes the next launch made for a result and checks that it targets the city picker. The
        // intent is returned so a result can be delivered to it.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WeatherSelectCityActivity.class.getName(), started.intent.getComponent().getClassName());
        return started.intent;
    }

    @Test
    public void savedCityShowsCityDateBannerAndWeather() {
        // Stored before the tab starts, so the tab reads it during start-up.
        SelectedCityManager.getInstance().save(new SelectedCityInfo("北京市", null, false));
        startTab();
        awaitCityWithWeather("北京市");
        // The date line ends with two spaces, 农历, and today's lunar date as LunarCalendar formats
        // it.
        assertTrue(tab.mTvDate.getText().toString().endsWith("  农历" + new LunarCalendar(Calendar.getInstance())));
        assertNotNull(tab.mIvBanner.getDrawable());
        // Index 2 is the right-hand drawable. A saved city has none, while the located-city test
        // below expects one.
        assertNull(tab.mTvCity.getCompoundDrawables()[2]);
    }

    @Test
    public void firstRunGuideGrantedShowsLocatedCity() {
        setDevice(31.2, 121.5, "上海市");
        startTab();
        clickGuide(R.id.tv_positive);
        // The shadow records the permission request. The grant is applied to the app and the
        // result is delivered by hand, since no system prompt appears under Robolectric.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        awaitCityWithWeather("上海市");
        assertNotNull(tab.mTvCity.getCompoundDrawables()[2]);
        // The located city is also stored in LocationCache.
        assertEquals("上海市", sdk.core.base.user.LocationCache.getInstance().getCity());
    }

    @Test
    public void firstRunGuideRefusedOpensCityPageAndShowsTheChosenCity() {
        startTab();
        clickGuide(R.id.tv_negative);
        Intent cityPage = nextCityPage();
        // Delivers the picker's answer with the city in the "address" extra. The tab then shows
        // the district, not the city.
        shadowOf(activity).receiveResult(cityPage, Activity.RESULT_OK,
                new Intent().putExtra("address", new SelectedCityInfo("广州市", "天河区", false)));
        awaitCityWithWeather("天河区");
        // The chosen city is saved as the selected one.
        assertEquals("天河区", SelectedCityManager.getInstance().getSelected().subCityName);
    }

    @Test
    public void noLocationOrNoAddressOpensCityPage() {
        // Permission is granted but no location is simulated, so the tab's location attempt gets
        // no fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        startTab();
        // Moves the looper's clock 16 s ahead, so any location wait within that span runs out,
        // followed by the failure toast and the picker launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals("定位失败，请选择城市", ShadowToast.getTextOfLatestToast());
        nextCityPage();

        // Second run: a fix exists but the geocoder returns no locality, which must also lead to
        // the picker.
        setDevice(31.2, 121.5, null);
        startTab();
        // Only peeks, so nextCityPage below can still take the launch and check it.
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        nextCityPage();
    }

    @Test
    public void addCityOpensCityListOnlyOnline() {
        SelectedCityManager.getInstance().save(new SelectedCityInfo("北京市", null, false));
        startTab();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept for restoring later; null makes the device look
        // offline.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tab.mIvAdd.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // While offline, the tap opens nothing in the detail container.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_detail));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        tab.mIvAdd.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WeatherSelectedCityFragment cities = (WeatherSelectedCityFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_detail);
        assertNotNull(cities);

        // add a city from the city page, then remove it; each change is reported
        cities.requireView().findViewById(R.id.tv_add_city).performClick();
        shadowOf(activity).receiveResult(nextCityPage(), Activity.RESULT_OK,
                new Intent().putExtra("address", new SelectedCityInfo("上海市", null, false)));
        await(() -> TestBaseApplication.backend.requests.contains("weather/citiesReport"));
        assertEquals(2, SelectedCityManager.getInstance().getCities().size());
        androidx.recyclerview.widget.RecyclerView list = cities.requireView().findViewById(R.id.recycler_view);
        // Laid out by hand so the rows exist as children.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        // The first row shows no delete button; the second row's delete removes that city.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_delete).getVisibility());
        list.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        assertEquals("北京市", SelectedCityManager.getInstance().getCities().get(0).cityName);
        // Only the original city is left after the delete.
        assertEquals(1, SelectedCityManager.getInstance().getCities().size());
    }

    @Test
    public void unknownCityShowsFailureAndStopsLoading() {
        SelectedCityManager.getInstance().save(new SelectedCityInfo("火星市", null, false));
        startTab();
        // The loading animation shows while the request is pending and is hidden after the failure
        // toast.
        assertEquals(View.VISIBLE, tab.mLottieLoading.getVisibility());
        await(() -> "获取天气失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, tab.mLottieLoading.getVisibility());
    }
}
