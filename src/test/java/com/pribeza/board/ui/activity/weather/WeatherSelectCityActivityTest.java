/*
 * Drives the city picker through its search box. Typing narrows the list to matching entries,
 * clearing the box restores the full list, and tapping the only match finishes the activity with
 * RESULT_OK and the chosen city in the "address" extra.
 */
package com.pribeza.board.ui.activity.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pribeza.board.R;
import com.pribeza.board.model.weather.SelectedCityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WeatherSelectCityActivityTest {

    @Test
    public void searchNarrowsTheListAndTheChosenCityIsReturned() {
        WeatherSelectCityActivity activity = Robolectric.buildActivity(WeatherSelectCityActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The full count is kept to prove that clearing the search brings every entry back.
        int all = list.getAdapter().getItemCount();
        ((EditText) activity.findViewById(R.id.et_search)).setText("朝阳");
        assertEquals(1, list.getAdapter().getItemCount());
        ((EditText) activity.findViewById(R.id.et_search)).setText("");
        assertEquals(all, list.getAdapter().getItemCount());
        ((EditText) activity.findViewById(R.id.et_search)).setText("朝阳");
        // Robolectric lays out nothing unasked, so the list is measured and laid out by hand
        // before it has a child to tap.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1000);
        list.getChildAt(0).performClick();
        // Runs the click's posted work, which sets the result and finishes the activity.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result carries both levels: the parent city and the district that the search
        // matched.
        SelectedCityInfo city = (SelectedCityInfo) shadow.getResultIntent().getSerializableExtra("address");
        assertEquals("北京市", city.cityName);
        assertEquals("朝阳区", city.subCityName);
        assertEquals(true, activity.isFinishing());
    }
}
