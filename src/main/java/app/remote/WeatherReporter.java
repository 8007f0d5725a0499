/*
 * Sends three report requests to endpoints under "weather/", each with the same nine app and
 * device fields built inline from the Application that AppContext returns. Each method adds its
 * own fields and hands the caller's HttpCallback straight to ApiClient.postWithPathPrefix, so
 * response handling is left to the caller.
 */
package app.remote;

import android.app.Application;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import sdk.core.base.AppContext;
import app.sdk.core.device.DeviceInfo;
import sdk.net.api.ApiClient;
import sdk.net.api.HttpCallback;

public class WeatherReporter {

    public static final String WEATHER_PATH = "weather/";

    /**
     * 上报天气信息
     *
     * @param area     地区
     * @param district  区县
     * @param callback 回调
     */
    public static void reportWeather(String area, String district, HttpCallback<String> callback) {
        Application context = AppContext.getApplication();

        //去掉市，区字眼
        if (!TextUtils.isEmpty(area)) {
            // String.replace removes every occurrence, not only a trailing one, so "A市B" becomes
            // "AB"; a null or empty area is left unchanged and still put into the request.
            area = area.replace("市", "");
        }
        if (!TextUtils.isEmpty(district)) {
            // Removes every "区" in the district the same way; null or empty values pass through
            // untouched.
            district = district.replace("区", "");
        }

        Map<String, Object> params = new HashMap<>();
        params.put("appId", ApiClient.appId);
        params.put("appUserId", ApiClient.getAppUserId());
        params.put("appVersion", String.valueOf(DeviceInfo.getVersionCode(context)));
        params.put("channel", ApiClient.channel);
        params.put("sdkVersionCode", 482);
        params.put("imei", DeviceInfo.getImei(context));
        params.put("mac", DeviceInfo.getMacAddress(context));
        params.put("oaid", ApiClient.oaid);
        params.put("os", "android");
        params.put("area", area);
        params.put("district", district);
        // Posts to weather/report.
        ApiClient.postWithPathPrefix(WEATHER_PATH, "report", params, callback);
    }

    /**
     * 上报城市列表
     *
     * @param cities   城市列表
     * @param callback 回调
     */
    public static void reportCities(List<String> cities, HttpCallback<String> callback) {
        Application context = AppContext.getApplication();
        
        Map<String, Object> params = new HashMap<>();
        params.put("appId", ApiClient.appId);
        params.put("appUserId", ApiClient.getAppUserId());
        params.put("appVersion", String.valueOf(DeviceInfo.getVersionCode(context)));
        params.put("channel", ApiClient.channel);
        params.put("sdkVersionCode", 482);
        params.put("imei", DeviceInfo.getImei(context));
        params.put("mac", DeviceInfo.getMacAddress(context));
        params.put("oaid", ApiClient.oaid);
        params.put("os", "android");
        // The cities list must be non-null for the loop; an empty list sends an empty JSON array.
        JSONArray jsonArray = new JSONArray();
        for (String city : cities) {
            jsonArray.put(city);
        }
        // The JSONArray object itself is stored in the params, not a string form of it.
        params.put("cities", jsonArray);
        ApiClient.postWithPathPrefix(WEATHER_PATH, "citiesReport", params, callback);
    }

    /**
     * 请求指定日期的幸运信息
     *
     * @param date     日期
     * @param callback 回调
     */
    public static void reportLucky(String date, HttpCallback<String> callback) {
        Application context = AppContext.getApplication();

        Map<String, Object> params = new HashMap<>();
        params.put("appId", ApiClient.appId);
        params.put("appUserId", ApiClient.getAppUserId());
        params.put("appVersion", String.valueOf(DeviceInfo.getVersionCode(context)));
        params.put("channel", ApiClient.channel);
        params.put("sdkVersionCode", 482);
        params.put("imei", DeviceInfo.getImei(context));
        params.put("mac", DeviceInfo.getMacAddress(context));
        params.put("oaid", ApiClient.oaid);
        params.put("os", "android");
        // The date is sent exactly as given, with no format check, to weather/lucky.
        params.put("date", date);
        ApiClient.postWithPathPrefix(WEATHER_PATH, "lucky", params, callback);
    }
}
