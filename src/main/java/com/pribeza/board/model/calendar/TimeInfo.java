/*
 * Filled by CalendarMainFragment.showLucky from the server's name, ganzhi and lucky fields;
 * isCurTime marks the current period.
 */
package com.pribeza.board.model.calendar;

/**
 * One of a day's twelve two-hour periods with its lucky or unlucky mark.
 */
public class TimeInfo {
    public boolean isCurTime;
    public String timeDesc1;
    public String timeDesc2;
    public String luckyDesc;
}
