/*
 * Maps a weather code to its text, icon and banner by using the code as an index into three
 * parallel arrays.
 */
package com.pribeza.board.model.weather;

import com.pribeza.board.R;

/**
 * A weather code of the weather/report answer with its description, small icon and banner art.
 */
public class Weather {
    /**
     * The three arrays must keep the same length and order, because a single code indexes all of
     * them.
     */
    private static final String[] DESC = {"晴", "多云", "阴", "小雨", "大雨", "雷阵雨", "雪", "雾"};
    private static final int[] ICONS = {R.drawable.ic_weather_0, R.drawable.ic_weather_1, R.drawable.ic_weather_2,
            R.drawable.ic_weather_3, R.drawable.ic_weather_4, R.drawable.ic_weather_5, R.drawable.ic_weather_6,
            R.drawable.ic_weather_7};
    private static final int[] BANNERS = {R.drawable.img_weather_banner_0, R.drawable.img_weather_banner_1,
            R.drawable.img_weather_banner_2, R.drawable.img_weather_banner_3, R.drawable.img_weather_banner_4,
            R.drawable.img_weather_banner_5, R.drawable.img_weather_banner_6, R.drawable.img_weather_banner_7};

    private final int code;

    private Weather(int code) {
        this.code = code;
    }

    /**
     * Does not check the code. Only 0 to 7 work; any other value throws
     * ArrayIndexOutOfBoundsException at the first getter call, not here. Example: create(3) yields
     * DESC[3], ic_weather_3 and img_weather_banner_3.
     */
    public static Weather create(int code) {
        return new Weather(code);
    }

    public String getDesc() {
        return DESC[code];
    }

    public int getIcon() {
        return ICONS[code];
    }

    public int getBanner() {
        return BANNERS[code];
    }
}
