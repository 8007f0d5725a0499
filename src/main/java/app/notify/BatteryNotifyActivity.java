/*
 * Shows a low-battery prompt page and schedules its launch. scheduleBatteryAlarm checks the notify
 * settings and skips when PowerConnectedActivity is on top while the app is in the foreground.
 * Otherwise it sets an alarm for the current moment that opens one of seven randomly chosen notify
 * pages, carrying the battery level as an extra. The overrides of BaseNotifyActivity read that
 * level, format the prompt text, play a Lottie animation and set fixed progress and result text.
 * Exposure, click and result events are reported through both EventBuilder and AnalyticsTracker.
 */
package app.notify;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.pribeza.board.function.statistic.AppSaPage;

import java.util.Calendar;
import java.util.Random;

import lo.ican.pro.R;

import sdk.config.SettingsManager;
import sdk.core.base.AppContext;
import ub6b8.ubdb8.umeng.EventBuilder;
import app.analytics.event.AnalyticsTracker;
import app.charging.PowerConnectedActivity;
import lowpower.ChargingNotifyActivity;
import lowpower.MemoryNotifyActivity;
import lowpower.NetworkNotifyActivity;
import lowpower.SpeedNotifyActivity;
import lowpower.CoolingNotifyActivity;
import lowpower.ScanNotifyActivity;

public class BatteryNotifyActivity extends BaseNotifyActivity {

    /**
     * Extra key shared by scheduleBatteryAlarm, which writes the level, and readIntent, which
     * reads it back; both sides must use this constant.
     */
    public static final String BATTERY_KEY = "intent_key_battery";
    /**
     * Pool of seven pages for pickRandomActivity; this class is one entry, so the battery page
     * itself comes up about one time in seven.
     */
    public static final Class<?>[] ACTIVITY_CLASSES = new Class[] {BatteryNotifyActivity.class, ChargingNotifyActivity.class, MemoryNotifyActivity.class, NetworkNotifyActivity.class, SpeedNotifyActivity.class, CoolingNotifyActivity.class, ScanNotifyActivity.class};


    //随机选取通知页面
    public static Class<?> pickRandomActivity() {
        final Random random = new Random();
        // nextInt(length) returns 0 to length-1, so every entry can be chosen and the index stays
        // in bounds; a new Random is built on each call.
        return ACTIVITY_CLASSES[random.nextInt(ACTIVITY_CLASSES.length)];
    }

    public static void scheduleBatteryAlarm(Context context, int batteryLevel) {
        // Nothing is scheduled when notifications are off, the battery config is absent or it is
        // disabled; the null check has to run before enabled is read.
        if (!SettingsManager.isNotifyEnabled() || SettingsManager.getBatteryConfig() == null || !SettingsManager.getBatteryConfig().enabled) {
            return;
        }
        //充电页面在前台时不弹出
        if (AppContext.getInstance().isInForeground() &&
            AppContext.getInstance().getTopActivity() instanceof PowerConnectedActivity) {
            return;
        }

        //随机界面
        Intent intent =  new Intent(context.getApplicationContext(),pickRandomActivity());
        // NEW_TASK is required to start an activity from a non-activity context such as the
        // application context; SINGLE_TOP reuses the page if it is already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(BATTERY_KEY,batteryLevel);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                                                intent, PendingIntent.FLAG_ONE_SHOT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The calendar holds the current time, so the alarm fires right away; from KitKat on set()
        // is inexact and may be deferred, hence setExact there.
        Calendar calendar = Calendar.getInstance();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    public int batteryLevel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_battery;
    }

    @Override
    public void readIntent(Intent intent) {
        // Uses 20 when the intent carries no battery extra, so the prompt text still gets a
        // number.
        batteryLevel = intent.getIntExtra(BATTERY_KEY, 20);
        EventBuilder.of("show_low_power")
                    .report();
        AnalyticsTracker.trackPageExposure(AppSaPage.EX_LOW_POWER);
    }

    @Override
    public void showIcon(ImageView iconView) {

    }

    @Override
    public void showNotifyText(TextView notifyTextView) {
        // The level is substituted into the battery_notify format string, and the result is
        // rendered as HTML markup.
        notifyTextView.setText(Html.fromHtml(getString(R.string.battery_notify, batteryLevel)));
    }

    @Override
    public void playAnimation(LottieAnimationView animationView) {
        animationView.setImageAssetsFolder("lottie/battery_notify/images");
        animationView.setAnimation("lottie/battery_notify/data.json");
        animationView.playAnimation();

        // Click analytics are reported here, at the moment the animation starts.
        EventBuilder.of("click_low_power_btn")
                    .report();
        AnalyticsTracker.trackElementClick(AppSaPage.EX_LOW_POWER, "点击立即优化");
    }

    @Override
    public void showProgress(TextView progressView) {
        progressView.setText("正在充电优化中...");
    }

    @Override
    public void showResult(TextView resultView) {
        resultView.setText("优化完成\n电量使用时间延长");
        EventBuilder.of("show_low_power_result")
                    .report();
        AnalyticsTracker.trackPageExposure(AppSaPage.EX_LOW_POWER_RESULT);
    }
}
