/*
 * Holds the parsed report: now carries the current code and temperature, and hourList has one
 * entry for each coming hour.
 */
package com.pribeza.board.model.weather;

import java.util.List;

/**
 * The weather/report answer: the current weather and the coming hours.
 */
public class WeatherReportInfo {
    public NowBean now;
    public List<HourListBean> hourList;

    public static class NowBean {
        public int weather_code;
        public int temperature;
    }

    public static class HourListBean {
        /** yyyyMMddHHmm */
        public String time;
        public int weatherCode;
        public int temperature;
    }
}
