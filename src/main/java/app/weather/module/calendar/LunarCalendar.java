/*
 * Converts a solar date to a lunar month and day by counting whole days from a fixed base day,
 * stepping through year lengths and then month lengths from the table. The constructor does all
 * the work, and toString formats the result in Chinese.
 */
package app.weather.module.calendar;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The Chinese lunar date of a solar day, for 1900-01-31 (lunar 1900, first month, first day) to 2100.
 * Each year's entry holds bit 0x8000 >> (m - 1) set when month m has 30 days, the leap month in the low four bits
 * (0 for none) and bit 0x10000 set when the leap month has 30 days.
 */
public class LunarCalendar {
    /**
     * One entry per year from 1900 on, read only through monthDays, leapDays and yearDays.
     */
    private static final int[] YEAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x18da3, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x1b0b6, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04db0, 0x025b0, 0x18573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x1ad47, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096e5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0bca4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x05270, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4f0, 0x05260, 0x0ea65, 0x0d520,
            0x0daa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x092d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520
    };
    /** 1900-01-31 00:00 UTC. */
    private static final long BASE_MILLIS = -2206396800000L;
    /**
     * Index 0 names month 1.
     */
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "腊"};
    /**
     * Index 0 is empty, so NUMBERS[n] is the numeral for n from 1 to 10.
     */
    private static final String[] NUMBERS = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private final int month;
    private final int day;
    /**
     * Set only when the day falls inside a leap month.
     */
    private boolean leap;

    public LunarCalendar(Calendar calendar) {
        // Only the caller's year, month and day are copied, onto UTC midnight, so its time of day
        // and zone offset cannot shift the day count.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Whole days since the base, so the base day itself gives 0.
        int days = (int) ((utc.getTimeInMillis() - BASE_MILLIS) / 86400000L);
        int year = 1900;
        // Whole lunar years are taken off; afterwards days is the offset inside the year found.
        while (days >= yearDays(year)) {
            days -= yearDays(year);
            year++;
        }
        int leapMonth = YEAR_INFO[year - 1900] & 0xf;
        int m = 1;
        while (true) {
            int length = monthDays(year, m);
            // Example: the base day arrives here with days 0 and stops at m 1, giving the first
            // day of the first month.
            if (days < length) {
                break;
            }
            days -= length;
            // A leap month follows the regular month with the same number, so its days are counted
            // only once month m is passed.
            if (m == leapMonth) {
                length = leapDays(year);
                if (days < length) {
                    leap = true;
                    break;
                }
                days -= length;
            }
            m++;
        }
        month = m;
        // days counts from 0 inside the month, hence the +1.
        day = days + 1;
    }

    private static int monthDays(int year, int month) {
        // 0x10000 >> month puts month 1 on bit 0x8000 and month 12 on 0x10, above the leap-month
        // bits.
        return (YEAR_INFO[year - 1900] & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    private static int leapDays(int year) {
        int info = YEAR_INFO[year - 1900];
        // 0 when the year has no leap month, which lets yearDays add it without a check.
        return (info & 0xf) == 0 ? 0 : (info & 0x10000) != 0 ? 30 : 29;
    }

    private static int yearDays(int year) {
        // Example: six 30-day and six 29-day months give 354, or 383 with a 29-day leap month.
        int sum = leapDays(year);
        for (int m = 1; m <= 12; m++) {
            sum += monthDays(year, m);
        }
        return sum;
    }

    /** e.g. 十一月初六, 闰二月廿九. */
    @Override
    public String toString() {
        String dayName;
        // Days 1 to 10 take the 初 prefix, so 10 reads 初十 rather than 十.
        if (day <= 10) {
            dayName = "初" + NUMBERS[day];
        } else if (day < 20) {
            // 11 to 19 read as 十 plus the unit, so 15 reads 十五.
            dayName = "十" + NUMBERS[day - 10];
        } else if (day == 20 || day == 30) {
            // 20 and 30 read as 二十 and 三十.
            dayName = NUMBERS[day / 10] + "十";
        } else {
            // 21 to 29 use 廿, so 25 reads 廿五.
            dayName = "廿" + NUMBERS[day - 20];
        }
        return (leap ? "闰" : "") + MONTHS[month - 1] + "月" + dayName;
    }
}
