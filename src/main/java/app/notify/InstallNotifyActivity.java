/*
 * Shows a prompt page after an app is installed and runs a cleanup tied to that package.
 * scheduleAppAlarm checks the install notify settings and sets an immediate exact alarm that opens
 * a random page from a seven-entry pool, passing the package name. The page reads the name, shows
 * the app's stored icon and label, and on playAnimation observes the static cleaned-size LiveData
 * before asking NotifyViewModel to load the package. showResult formats the last observed size.
 * Events go to both EventBuilder and AnalyticsTracker.
 */
package app.notify;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.pribeza.board.function.statistic.AppSaPage;

import java.io.File;
import java.util.Calendar;
import java.util.Random;

import lo.ican.pro.R;

import sdk.config.SettingsManager;
import ub6b8.ubdb8.umeng.EventBuilder;
import app.analytics.event.AnalyticsTracker;
import app.storage.PackageUtils;
import sdk.module.clean.core.viewmodel.NotifyViewModel;
import sdk.util.common.tools.SizeFormatter;
import install.ChargingNotifyActivity;
import install.MemoryNotifyActivity;
import install.NetworkNotifyActivity;
import install.SpeedNotifyActivity;
import install.CoolingNotifyActivity;
import install.ScanNotifyActivity;

public class InstallNotifyActivity extends BaseNotifyActivity {
    /**
     * Pool for pickRandomActivity; it includes this class, so the install page itself is chosen
     * about one time in seven.
     */
    public static final Class<?>[] ACTIVITY_CLASSES = new Class[] {InstallNotifyActivity.class, ChargingNotifyActivity.class, MemoryNotifyActivity.class, NetworkNotifyActivity.class, SpeedNotifyActivity.class, CoolingNotifyActivity.class, ScanNotifyActivity.class};
    public NotifyViewModel viewModel;
    //随机选取通知页面
    public static Class<?> pickRandomActivity() {
        final Random random = new Random();
        return ACTIVITY_CLASSES[random.nextInt(ACTIVITY_CLASSES.length)];
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // The ViewModel is scoped to this activity through ViewModelProvider; it must be set here,
        // after super.onInit, before playAnimation calls load.
        viewModel   = new ViewModelProvider(this).get(NotifyViewModel.class);
    }

    public static void scheduleAppAlarm(Context context, String packageName) {
        // Returns without scheduling when notifications are off or the install config is missing
        // or disabled; the null check runs before enabled is read.
        if (!SettingsManager.isNotifyEnabled() || SettingsManager.getInstallConfig() == null ||
            !SettingsManager.getInstallConfig().enabled) {
            return;
        }

        Intent intent = new Intent(context.getApplicationContext(),pickRandomActivity());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // readIntent reads this same literal key, so the two must stay in step.
        intent.putExtra("intent_key_app_name",packageName);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT );
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        // Trigger time is now; setExact keeps the launch immediate on KitKat and later, where
        // set() may be deferred.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }
    public String packageName;

    @Override
    public void readIntent(Intent intent) {
         // Null when the extra is missing; the value flows into PackageUtils lookups and
         // viewModel.load.
         packageName = intent.getStringExtra("intent_key_app_name");
        EventBuilder.of("show_install_app")
                    .report();
        AnalyticsTracker.trackPageExposure(AppSaPage.EX_INSTALL);
    }

    @Override
    public void showIcon(ImageView iconView) {
        String iconPath = PackageUtils.getIconPath(packageName);
        // The icon is only decoded when the file at the stored path exists; otherwise the icon
        // view keeps whatever it already shows.
        if (new File(iconPath).exists()) {
            Bitmap icon = BitmapFactory.decodeFile(iconPath);
            this.iconView.setImageBitmap(icon);
        }
    }

    @Override
    public void showNotifyText(TextView notifyTextView) {
          notifyTextView.setText(Html.fromHtml(getString(R.string.install_notify, PackageUtils.getAppLabel(packageName))));
    }
    /**
     * Stays 0 until the LiveData delivers a value, so showResult then reports a formatted zero.
     */
    public long cleanedSize;
    @Override
    public void playAnimation(LottieAnimationView animationView) {
        animationView.setImageAssetsFolder("lottie/pkg_notify/images");
        animationView.setAnimation("lottie/pkg_notify/data.json");
        animationView.playAnimation();
        // The observer is bound to this activity's lifecycle. Because cleanedSizeLiveData is
        // static, it also receives whatever value the LiveData already holds once the activity is
        // active. It is registered before load so the new size is not missed.
        NotifyViewModel.cleanedSizeLiveData.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long size) {
                cleanedSize = size;
            }
        });
        viewModel.load(packageName);

        EventBuilder.of("click_install_app_btn")
                    .report();
        AnalyticsTracker.trackElementClick(AppSaPage.EX_INSTALL, "点击立即清理");
    }

    @Override
    public void showProgress(TextView progressView) {
           progressView.setText("正在清理冗余安装包...");
    }

    @Override
    public void showResult(TextView resultView) {
           // Uses the most recent size received by the observer in playAnimation.
           resultView.setText(SizeFormatter.format(cleanedSize) + "垃圾文件已清理");
        EventBuilder.of("show_install_app_result")
                    .report();
        AnalyticsTracker.trackPageExposure(AppSaPage.EX_INSTALL_RESULT);
    }
}
