/*
 * Tests that three row adapters fill their views: hourly weather, lucky times and push settings.
 * Each adapter is bound directly through a holder that the helper creates, without any
 * RecyclerView.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribeza.board.model.SettingsPushBean;
import com.pribeza.board.model.calendar.TimeInfo;
import com.pribeza.board.model.weather.Weather;
import com.pribeza.board.model.weather.WeatherReportInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.common.core.recycler.base.BaseRecyclerAdapter;
import app.common.core.recycler.base.BaseViewHolder;
import lo.ican.pro.R;

@RunWith(RobolectricTestRunner.class)
public class ItemAdaptersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private <T> BaseViewHolder bind(BaseRecyclerAdapter<T> adapter, int position) {
        // Every row is created with view type 0, and the FrameLayout serves only as the parent for
        // inflation.
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(app), 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private String text(BaseViewHolder holder, int id) {
        return ((TextView) holder.getView(id)).getText().toString();
    }

    @Test
    public void adaptersFillTheirRows() {
        WeatherReportInfo.HourListBean now = new WeatherReportInfo.HourListBean();
        // The pattern gives the current hour with the minutes set to 00, for example
        // "202405061400", so this entry matches now and shows w_now.
        now.time = new SimpleDateFormat("yyyyMMddHH00", Locale.US).format(new Date());
        now.temperature = 21;
        WeatherReportInfo.HourListBean later = new WeatherReportInfo.HourListBean();
        // For "202401010700" the hour digits are "07", which go into w_x_hour unchanged; the
        // temperature -3 goes into w_x_temp.
        later.time = "202401010700";
        later.temperature = -3;
        WeatherHourAdapter hours = new WeatherHourAdapter(app, List.of(now, later));
        assertEquals(app.getString(R.string.w_now), text(bind(hours, 0), R.id.tv_hour));
        BaseViewHolder row = bind(hours, 1);
        assertEquals(app.getString(R.string.w_x_hour, "07"), text(row, R.id.tv_hour));
        assertEquals(app.getString(R.string.w_x_temp, -3), text(row, R.id.tv_temp));
        // The weather field is left unset, so the row shows the description of Weather.create(0).
        assertEquals(Weather.create(0).getDesc(), text(row, R.id.tv_weather_desc));

        TimeInfo time = new TimeInfo();
        time.isCurTime = true;
        time.timeDesc1 = "子时";
        time.luckyDesc = "吉";
        LuckyTimeAdapter lucky = new LuckyTimeAdapter(app, List.of(time));
        // With a parent width of 1200 the row is expected to be 100 pixels wide.
        lucky.setParentWidth(1200);
        row = bind(lucky, 0);
        assertEquals("吉", text(row, R.id.tv_lucky));
        // The current time slot is drawn in this fixed colour.
        assertEquals(0xffd5aa58, ((TextView) row.getView(R.id.tv_time_1)).getCurrentTextColor());
        assertEquals(100, row.itemView.getLayoutParams().width);

        SettingsPushBean push = new SettingsPushBean();
        push.nameRes = R.string.app_name;
        push.switchOn = true;
        row = bind(new SettingsPushAdapter(app, List.of(push)), 0);
        assertEquals(app.getString(R.string.app_name), text(row, R.id.tv_title));
        // switchOn selects the "on" drawable, which getCreatedFromResId identifies by its resource
        // id.
        assertEquals(R.drawable.ic_setting_switch_on,
                shadowOf(((ImageView) row.getView(R.id.iv_switch)).getDrawable()).getCreatedFromResId());
    }
}
