package com.pribeza.board.ui.fragment.calendar;

import static com.lib.common.base.TestBaseApplication.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.common.base.TestBaseApplication;
import com.pribeza.board.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.module.main.ui.activity.CalendarActivity;
import app.weather.module.calendar.LunarCalendar;
import backend.WeatherRoutes;

@RunWith(RobolectricTestRunner.class)
public class CalendarMainFragmentTest {
    private CalendarActivity activity;

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The period columns' colours: gold for the current one, black for the others. */
    private int[] colours() {
        RecyclerView periods = activity.findViewById(R.id.rv_lucky_time);
        await(() -> periods.getAdapter().getItemCount() == 12);
        periods.measure(0, 0);
        periods.layout(0, 0, 720, 200);
        int[] colours = new int[12];
        for (int i = 0; i < 12; i++) {
            colours[i] = ((TextView) periods.getChildAt(i).findViewById(R.id.tv_time_1)).getCurrentTextColor();
        }
        return colours;
    }

    @Test
    public void todayShowsLunarDateLuckyTextAndTheCurrentPeriod() {
        activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        int[] colours = colours();
        Calendar now = Calendar.getInstance();
        assertEquals("农历" + new LunarCalendar(now), text(R.id.tv_lunar_date));
        assertTrue(text(R.id.tv_lucky_desc).matches("..日 冲. 煞. 吉时 .{6}"));
        int current = (now.get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12;
        for (int i = 0; i < 12; i++) {
            assertEquals(i == current ? 0xffd5aa58 : Color.BLACK, colours[i]);
        }
    }

    @Test
    public void anotherDayShowsItsLunarDateAndPeriodsWithNoneCurrent() {
        activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        CalendarMainFragment calendar = (CalendarMainFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fl_calendar);
        colours();
        calendar.onSelectedDayChange(activity.findViewById(R.id.calendar_view), 1949, Calendar.OCTOBER, 1);
        await(() -> text(R.id.tv_lucky_desc).startsWith("甲子日"));
        assertEquals("1949年10月01日 星期六", text(R.id.tv_solar_date));
        assertEquals("农历八月初十", text(R.id.tv_lunar_date));
        assertEquals("甲子日 冲马 煞南 吉时 子丑卯午申酉", text(R.id.tv_lucky_desc));
        for (int colour : colours()) {
            assertEquals(Color.BLACK, colour);
        }
    }

    @Test
    public void serverFailingStillShowsTheDates() throws InterruptedException {
        TestBaseApplication.backend.route("weather/lucky", (params, state) -> {
            throw new IllegalStateException("down");
        });
        try {
            activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
            await(() -> TestBaseApplication.backend.requests.contains("weather/lucky"));
            CalendarView view = activity.findViewById(R.id.calendar_view);
            ((CalendarMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_calendar))
                    .onSelectedDayChange(view, 2023, Calendar.DECEMBER, 18);
            await(() -> TestBaseApplication.backend.requests.stream().filter("weather/lucky"::equals).count() == 2);
            for (int i = 0; i < 20; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("农历十一月初六", text(R.id.tv_lunar_date));
            assertEquals("", text(R.id.tv_lucky_desc));
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_lucky_time)).getAdapter().getItemCount());
        } finally {
            WeatherRoutes.register(TestBaseApplication.backend);
        }
    }
}
