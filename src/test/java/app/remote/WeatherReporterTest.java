/*
 * Sends weather and city reports through WeatherReporter and checks the server's answers. One
 * callback serves every request: it stores the body on success, or "failed " plus the code on
 * failure. await takes the answers in order.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import sdk.net.api.HttpCallback;

@RunWith(RobolectricTestRunner.class)
public class WeatherReporterTest {
    private final List<String> answers = new ArrayList<>();
    /**
     * The same callback is reused for all three requests, so each answer is queued in the list and
     * removed once it has been checked.
     */
    private final HttpCallback<String> callback = new HttpCallback<String>() {
        @Override
        public void onSuccess(int code, String body) {
            answers.add(body);
        }

        @Override
        public void onFailure(int code, String message) {
            answers.add("failed " + code);
        }
    };

    /**
     * The loop polls up to 500 times at 10 ms intervals. If nothing arrives, remove(0) throws
     * IndexOutOfBoundsException.
     */
    private String await() throws InterruptedException {
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answers.remove(0);
    }

    @Test
    public void weatherAndCitiesReachTheServer() throws Exception {
        // "市" and "区" are dropped, so the city is found by its short name
        WeatherReporter.reportWeather("北京市", "朝阳区", callback);
        JSONObject weather = new JSONObject(await());
        // A successful weather answer holds 24 hourly entries.
        assertEquals(24, weather.getJSONArray("hourList").length());

        WeatherReporter.reportCities(List.of("北京", "上海"), callback);
        assertEquals(2, new JSONObject(await()).getInt("count"));

        // An unknown city comes back through onFailure with code 500.
        WeatherReporter.reportWeather("无名市", "", callback);
        assertEquals("failed 500", await());
    }
}
