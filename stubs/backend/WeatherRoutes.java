/*
 * Stand-in for the weather paths of the app's backend: weather/report answers a city's weather from
 * data/weather.json (each city's weather code for every hour of the day and its low and high), weather/citiesReport
 * keeps the user's city list, weather/lucky computes a day's place in the sixty-day cycle and from it the lucky and
 * unlucky two-hour periods (the twelve day gods, starting with 青龙 at a period set by the day's branch).
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherRoutes {
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    private static final String[] GODS = {"青龙", "明堂", "天刑", "朱雀", "金匮", "天德", "白虎", "玉堂", "天牢", "玄武",
            "司命", "勾陈"};
    /** The gods of the lucky periods, by index in GODS. */
    private static final int LUCKY_GODS = 1 << 0 | 1 << 1 | 1 << 4 | 1 << 5 | 1 << 7 | 1 << 10;

    public static void register(StandInBackend backend) {
        backend.route("weather/report", WeatherRoutes::report);
        backend.route("weather/citiesReport", (params, state) -> {
            JSONArray cities = new JSONArray(params.get("cities"));
            state.put("cities", cities);
            return new JSONObject().put("code", 0).put("count", cities.length()).toString();
        });
        backend.route("weather/lucky", (params, state) -> lucky(params.get("date")));
    }

    /** The day (yyyy-MM-dd) in the sixty-day cycle and its twelve periods, 子时 (23-1 o'clock) first. */
    static String lucky(String date) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long epochDay = Math.floorDiv(format.parse(date).getTime(), 86400000L);
        int cycle = (int) Math.floorMod(epochDay + 17, 60L); // 1970-01-01 is 辛巳, the 18th day of the cycle
        int stem = cycle % 10;
        int branch = cycle % 12;
        int firstGod = (8 + 2 * (branch % 6)) % 12;
        JSONArray hours = new JSONArray();
        StringBuilder luckyHours = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            int god = (i - firstGod + 12) % 12;
            boolean lucky = (LUCKY_GODS >> god & 1) != 0;
            if (lucky) {
                luckyHours.append(BRANCHES.charAt(i));
            }
            hours.put(new JSONObject().put("name", BRANCHES.charAt(i) + "时")
                    .put("ganzhi", "" + STEMS.charAt((stem % 5 * 2 + i) % 10) + BRANCHES.charAt(i))
                    .put("god", GODS[god]).put("lucky", lucky ? "吉" : "凶"));
        }
        String ganzhi = "" + STEMS.charAt(stem) + BRANCHES.charAt(branch);
        return new JSONObject().put("date", date).put("ganzhi", ganzhi)
                .put("desc", ganzhi + "日 冲" + ANIMALS.charAt((branch + 6) % 12) + " 煞" + "南东北西".charAt(branch % 4)
                        + " 吉时 " + luckyHours)
                .put("hours", hours).toString();
    }

    /** The district's weather, else the area's; a place the data doesn't hold is an error. */
    static String report(Map<String, String> params, Map<String, Object> state) throws Exception {
        JSONObject data = new JSONObject(StandInBackend.data("weather.json"));
        JSONArray place = data.optJSONArray(String.valueOf(params.get("district")));
        if (place == null) {
            place = data.optJSONArray(String.valueOf(params.get("area")));
        }
        if (place == null) {
            throw new IllegalArgumentException("unknown city " + params.get("area") + " " + params.get("district"));
        }
        // Each hour's weather code and temperature come from the file and a fixed curve between
        // its low and high, so every day gives the same report, where a real service gives
        // forecast values.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.MINUTE, 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
        JSONArray hours = new JSONArray();
        JSONObject now = null;
        for (int i = 0; i < 24; i++) {
            int hour = time.get(Calendar.HOUR_OF_DAY);
            int code = place.getString(0).charAt(hour) - '0';
            // coldest at 3 o'clock, warmest at 15 o'clock
            int temperature = (int) Math.round(place.getInt(1)
                    + (place.getInt(2) - place.getInt(1)) * (1 - Math.cos((hour - 3) * Math.PI / 12)) / 2);
            if (now == null) {
                now = new JSONObject().put("weather_code", code).put("temperature", temperature);
            }
            hours.put(new JSONObject().put("time", format.format(time.getTime()))
                    .put("weatherCode", code).put("temperature", temperature));
            time.add(Calendar.HOUR_OF_DAY, 1);
        }
        return new JSONObject().put("now", now).put("hourList", hours).toString();
    }
}
