/*
 * Shows hourly weather rows: an hour label, a weather icon, a description and a temperature. The
 * hour label turns into the "now" string when the item's hour matches the device's current hour.
 */
package app.ui.adapter;

import android.content.Context;

import com.pribeza.board.model.weather.Weather;
import com.pribeza.board.model.weather.WeatherReportInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.common.core.recycler.base.BaseRecyclerAdapter;
import app.common.core.recycler.base.BaseViewHolder;
import lo.ican.pro.R;

public class WeatherHourAdapter extends BaseRecyclerAdapter<WeatherReportInfo.HourListBean> {
    /**
     * Reads the item's twelve-digit year-to-minute stamp; only the hour is kept via hourFormatter.
     */
    public SimpleDateFormat timeParser = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
    public SimpleDateFormat hourFormatter = new SimpleDateFormat("HH", Locale.US);

    public WeatherHourAdapter(Context context, List<WeatherReportInfo.HourListBean> datas) {
        super(context, R.layout.item_weather_24h, datas);
    }

    @Override
    public void convert(BaseViewHolder holder, WeatherReportInfo.HourListBean info) {
        // Compares two-digit hour strings only; both formatters use the device's default time
        // zone.
        String curHour = hourFormatter.format(new Date());
        String hour;
        // A stamp that fails to parse is logged and shown as hour "00" rather than dropping the
        // row.
        try {
            hour = hourFormatter.format(timeParser.parse(info.time));
        } catch (ParseException e) {
            e.printStackTrace();
            hour = "00";
        }
        // Weather.create maps the item's weather code to the icon and description shown below.
        Weather weather = Weather.create(info.weatherCode);
        holder.setText(R.id.tv_hour, curHour.equals(hour) ? context.getString(R.string.w_now) : context.getString(R.string.w_x_hour, hour));
        holder.setImageResource(R.id.iv_weather, weather.getIcon());
        holder.setText(R.id.tv_weather_desc, weather.getDesc());
        holder.setText(R.id.tv_temp, context.getString(R.string.w_x_temp, info.temperature));
    }
}
