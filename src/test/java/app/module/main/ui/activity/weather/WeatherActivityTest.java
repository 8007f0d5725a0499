/*
 * Stores a selected city, opens the weather page and waits for the hourly list to fill with 24
 * entries, then checks the city name, the weather-and-temperature line and the first two hour
 * labels.
 */
package app.module.main.ui.activity.weather;

import static com.lib.common.base.TestBaseApplication.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribeza.board.R;
import com.pribeza.board.model.weather.SelectedCityInfo;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.weather.module.main.location.SelectedCityManager;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

    @Test
    public void showsCurrentWeatherAndTheNext24HoursStartingNow() {
        SelectedCityManager.getInstance().save(new SelectedCityInfo("上海市", null, false));
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        RecyclerView hours = activity.findViewById(R.id.recycler_view);
        // The data arrive asynchronously, so the test polls until the adapter holds 24 hours.
        await(() -> hours.getAdapter().getItemCount() == 24);
        assertEquals("上海市", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
        // The pattern is one word without spaces, a space, an integer that may be negative and a
        // degree sign, for example a word then -3°.
        assertTrue(((TextView) activity.findViewById(R.id.tv_desc_and_temp)).getText().toString().matches("\\S+ -?\\d+°"));
        // The list gets no layout pass of its own here, so it is measured and laid out by hand to
        // create its child views.
        hours.measure(0, 0);
        hours.layout(0, 0, 720, 400);
        // The first row is labelled with the word for now rather than an hour.
        assertEquals("现在", ((TextView) hours.getChildAt(0).findViewById(R.id.tv_hour)).getText().toString());
        // The second row is the next hour, wrapping at midnight: at 23:40 it is (23 + 1) % 24 = 0,
        // shown as 00 with the hour suffix.
        String next = String.format(Locale.US, "%02d时", (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24);
        assertEquals(next, ((TextView) hours.getChildAt(1).findViewById(R.id.tv_hour)).getText().toString());
    }
}
