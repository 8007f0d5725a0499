/*
 * Runs ConfigReporter.report(null) every eight hours (28,800 seconds) on a background thread,
 * through a lazily created shared UpdateTimer.
 */
package sdk.config.timer;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.ads.sdk.config.ConfigReporter;
import app.core.base.util.LogUtils;

public class UpdateTimer {
    public static final String TAG = "ConfigUpdateTimer";
    //每8小时更新一次
    public static final long PERIOD_SECONDS = 8 * 60 * 60;

    public static UpdateTimer getInstance() {
        return TimerHolder.getInstance();
    }

    /**
     * Each call makes a new executor and schedule, so two calls double the reports. The first run
     * comes one full period after start, and an exception thrown from run stops all later runs.
     */
    public void start() {
        ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                LogUtils.log(TAG, "scheduleAtFixedRate", "run");
                ConfigReporter.report(null);
            }
        }, PERIOD_SECONDS, PERIOD_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * INSTANCE is built when TimerHolder is first used, and JVM class initialisation makes that
     * happen once across threads.
     */
    public static class TimerHolder {
        public final static UpdateTimer INSTANCE = new UpdateTimer();

        public static UpdateTimer getInstance() {
            return TimerHolder.INSTANCE;
        }
    }
}
