/*
 * Adds no behaviour of its own: builds a lunar date from the Calendar through LunarCalendar's
 * constructor.
 */
package core.feature.board.calendar;

import java.util.Calendar;

import app.weather.module.calendar.LunarCalendar;

/** The lunar date under the name the lock-screen feed uses; the conversion is {@link LunarCalendar}'s. */
public class LunarDate extends LunarCalendar {
    public LunarDate(Calendar calendar) {
        super(calendar);
    }
}
