/*
 * Tests the conversion of Gregorian dates to lunar month and day text. The cases are 1900-01-31 as
 * the first day of a lunar year, the days around a lunar New Year, the days around the 2023 leap
 * month, and a date in 2100.
 */
package app.weather.module.calendar;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class LunarCalendarTest {

    private static String lunar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so 1 becomes January. The time of day is kept from the
        // current time.
        calendar.set(year, month - 1, day);
        return new LunarCalendar(calendar).toString();
    }

    @Test
    public void convertsSolarDaysAcrossYearsMonthsAndLeapMonths() {
        assertEquals("正月初一", lunar(1900, 1, 31));
        assertEquals("十一月初六", lunar(2023, 12, 18));
        // 2025-01-28 is the last day of the lunar year and the next day is New Year's Day, so a
        // one-day step crosses the year boundary.
        assertEquals("腊月廿九", lunar(2025, 1, 28));
        assertEquals("正月初一", lunar(2025, 1, 29));
        // 2023 has a leap second month: 二月 has 30 days, then 闰二月 begins
        assertEquals("二月三十", lunar(2023, 3, 21));
        // The day after 二月三十 starts the leap month instead of 三月.
        assertEquals("闰二月初一", lunar(2023, 3, 22));
        // Twenty-nine days later the ordinary third month begins.
        assertEquals("三月初一", lunar(2023, 4, 20));
        assertEquals("八月十五", lunar(2100, 9, 18));
    }
}
