/*
 * Shows one day at a time. onViewCreated shows today, and each day picked in the month view goes
 * through show. show fills the solar and lunar texts, clears the lucky section and asks
 * WeatherReporter for that day's lucky data, and showLucky fills the twelve periods and the
 * description from the answer. shownDate is set by show and checked by showLucky, so only the
 * answer for the day now on screen is displayed.
 */
package com.pribeza.board.ui.fragment.calendar;

import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribeza.board.R;
import com.pribeza.board.model.calendar.TimeInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.common.lib.ui.BaseFragment;
import app.remote.WeatherReporter;
import app.ui.adapter.LuckyTimeAdapter;
import app.weather.module.calendar.LunarCalendar;
import sdk.net.api.HttpCallback;

/**
 * The calendar: a day's solar and lunar date, a month view to pick another day, and the day's lucky information
 * with its twelve two-hour periods from the server (the current period marked on today).
 */
public class CalendarMainFragment extends BaseFragment implements CalendarView.OnDateChangeListener {
    private final SimpleDateFormat solarFormat = new SimpleDateFormat("yyyy年MM月dd日 EEEE", Locale.CHINA);
    /**
     * Key format for the request and for comparing days; Locale.US keeps the digits Western.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private final List<TimeInfo> times = new ArrayList<>();
    private TextView tvSolarDate;
    private TextView tvLunarDate;
    private TextView tvLucky;
    private LuckyTimeAdapter adapter;
    /**
     * Date of the last show call, in dateFormat; answers for any other date are dropped.
     */
    private String shownDate;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_calendar_main;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        tvSolarDate = view.findViewById(R.id.tv_solar_date);
        tvLunarDate = view.findViewById(R.id.tv_lunar_date);
        tvLucky = view.findViewById(R.id.tv_lucky_desc);
        RecyclerView recyclerView = view.findViewById(R.id.rv_lucky_time);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new LuckyTimeAdapter(getContext(), times);
        recyclerView.setAdapter(adapter);
        // Posted so the width is read after layout, since getWidth returns 0 before layout.
        recyclerView.post(() -> adapter.setParentWidth(recyclerView.getWidth()));
        CalendarView calendarView = view.findViewById(R.id.calendar_view);
        Calendar range = Calendar.getInstance();
        range.set(1901, Calendar.JANUARY, 1);
        calendarView.setMinDate(range.getTimeInMillis());
        range.set(2100, Calendar.DECEMBER, 31);
        calendarView.setMaxDate(range.getTimeInMillis());
        calendarView.setDate(System.currentTimeMillis());
        calendarView.setOnDateChangeListener(this);
        show(Calendar.getInstance());
    }

    @Override
    public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
        Calendar day = Calendar.getInstance();
        // CalendarView gives a 0-based month, which is what Calendar.set expects; the time of day
        // stays at the current time.
        day.set(year, month, dayOfMonth);
        show(day);
    }

    private void show(Calendar day) {
        tvSolarDate.setText(solarFormat.format(day.getTime()));
        tvLunarDate.setText("农历" + new LunarCalendar(day));
        // Cleared before the request so the previous day's lucky data never appears under the new
        // date; if the request fails, the section stays empty.
        tvLucky.setText("");
        times.clear();
        adapter.notifyDataSetChanged();
        String date = dateFormat.format(day.getTime());
        shownDate = date;
        // the period of the hour now: 子 is 23-1 o'clock, 丑 1-3 ...
        int current = date.equals(dateFormat.format(Calendar.getInstance().getTime()))
                ? (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12 : -1;
        WeatherReporter.reportLucky(date, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String body) {
                showLucky(date, body, current);
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    private void showLucky(String date, String body, int current) {
        // A late answer for a day no longer shown is ignored, for example after the user picks two
        // days in quick succession.
        if (!date.equals(shownDate)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            JSONArray hours = json.getJSONArray("hours");
            // Cleared again because two answers for the same date, such as after picking the same
            // day twice, would otherwise add the rows twice.
            times.clear();
            for (int i = 0; i < hours.length(); i++) {
                JSONObject hour = hours.getJSONObject(i);
                TimeInfo info = new TimeInfo();
                info.timeDesc1 = hour.optString("name");
                info.timeDesc2 = hour.optString("ganzhi");
                info.luckyDesc = hour.optString("lucky");
                // Compared with the entry's position in the server's hours array, not with any
                // field of the entry.
                info.isCurTime = i == current;
                times.add(info);
            }
            tvLucky.setText(json.optString("desc"));
        } catch (JSONException e) {
            // After a parse error, rows added before the failure stay and the description stays
            // blank; the list is still refreshed below.
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }
}
