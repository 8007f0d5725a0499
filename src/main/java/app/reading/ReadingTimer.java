/*
 * Counts the seconds a user spends in activities whose class name contains one of the reader
 * package strings, using application-wide activity lifecycle callbacks. When a matching activity
 * resumes and no countdown is running, a 180-second CountDownTimer starts and each one-second tick
 * adds to readSeconds. When a matching activity pauses, currentActivityClass is cleared and a
 * check posted one second later cancels the countdown unless a matching activity has resumed in
 * the meantime. Reaching MAX_READ_SECONDS posts an EventMessage, resets the count and stops the
 * countdown. The constructor registers the callbacks and release() unregisters them, so each
 * instance must be released.
 */
package app.reading;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.common.base.BaseApplication;

import app.common.lib.event.EventDispatcher;
import app.common.lib.event.EventMessage;
import core.base.common.util.DebugLog;

public final class ReadingTimer {

    /**
     * Tick count at which the event is posted; compared with >= after each increment, so a count
     * of 179 reaches the limit on its next tick.
     */
    public static final int MAX_READ_SECONDS = 180;
    /**
     * Matched as substrings of the activity's fully qualified class name, so an entry p matches
     * p.ui.SomeActivity and any other name containing p.
     */
    public static final String[] READER_PACKAGES = new String[]{
            "com.baidu.searchbox.discovery.novel",
            "android.fbreader"
    };
    /**
     * One increment per tick. It keeps growing across pauses and restarts, and starts again from 0
     * once the limit has been reported.
     */
    public int readSeconds = 0;
    /**
     * Null whenever nothing is counting: onFinish, the limit check and the foreground check all
     * clear it, and resumeTimer relies on that to decide whether to start a new countdown.
     */
    public CountDownTimer timer;
    /**
     * Class of the most recently resumed activity; null from a pause until the next resume, which
     * makes matchesReaderApp false in that gap.
     */
    public Class currentActivityClass;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * construction needs a thread with a Looper; the delayed check runs there.
     */
    public Handler handler = new Handler();
    public Runnable checkRunnable = new Runnable() {
        public void run() {
            // Runs one second after a reader page paused; if a reader activity resumed within that
            // second, the field is set again and the countdown is left running.
            if (timer != null && !isReaderInForeground()) {
                timer.cancel();
                timer = null;
            }
        }
    };

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        public void onActivityStopped(@NonNull Activity activity) {
        }

        public void onActivityStarted(@NonNull Activity activity) {
        }

        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        public void onActivityResumed(@NonNull Activity activity) {
            // Stored before matching because matchesReaderApp reads this field rather than taking
            // the activity as an argument.
            currentActivityClass = activity.getClass();
            if (matchesReaderApp()) {
                resumeTimer();
            }
        }

        public void onActivityPaused(@NonNull Activity activity) {
            // 先判断暂停的是否为阅读页，再清空当前页面
            boolean wasReader = matchesReaderApp();
            currentActivityClass = null;
            if (wasReader) {
                // Only a reader pause schedules the check, so pausing an unrelated activity never
                // stops the countdown.
                scheduleForegroundCheck();
            }
        }

        public void onActivityDestroyed(@NonNull Activity activity) {
        }

        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }
    };

    public ReadingTimer() {
        // Each instance registers its own callback object on the application; two instances would
        // both count every reader visit.
        BaseApplication.getInstance().registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    // 延迟一秒检查阅读页是否仍在前台，不在则停止计时
    public void scheduleForegroundCheck() {
        this.handler.postDelayed(this.checkRunnable, 1000L);
    }

    public void startTimer() {

        // Cancelling the old countdown first keeps two timers from incrementing readSeconds at
        // once.
        if (this.timer != null) {
            this.timer.cancel();
        }
        // 180000 ms total with a 1000 ms interval gives one tick per second; onFinish clears the
        // field so the next reader resume can start a fresh window.
        timer = new CountDownTimer(180000L, 1000L) {
            public void onFinish() {
                timer = null;
            }

            public void onTick(long millisUntilFinished) {
                readSeconds++;
                DebugLog.log("test_gold", "记录阅读小说时长", readSeconds);
                // Checked after the increment, so the tick that takes the count from 179 to 180
                // posts the event and resets the count to 0.
                stopTimerIfOverLimit();
            }

        }.start();
    }

    public void resumeTimer() {
        // A countdown still running (the reader page came back before the foreground check stopped
        // it) goes on, so a quick pause and resume adds no tick. Otherwise a fresh 180-second
        // window starts. The count carries over in readSeconds.
        if (timer == null) {
            startTimer();
        }
    }

    public void release() {
        // Unregistering first keeps later resumes from starting a new countdown; removing the
        // queued check keeps it from running after release.
        BaseApplication.getInstance().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        if (this.timer != null) {
            timer.cancel();
        }

        this.handler.removeCallbacks(this.checkRunnable);
    }

    private boolean matchesReaderApp() {
        // Null means no activity is resumed, so nothing can match.
        if (currentActivityClass == null) {
            return false;
        }
        for (String packageName : READER_PACKAGES) {
            if (currentActivityClass.getName().contains(packageName)) {
                return true;
            }
        }
        return false;
    }

    private void stopTimerIfOverLimit() {
        // The timer null check keeps the event from being posted when no countdown is active.
        if (timer != null && readSeconds >= MAX_READ_SECONDS) {
            // 阅读时长达到上限后发送事件、计数归零并停止计时
            EventDispatcher.post(new EventMessage(6, 5));
            readSeconds = 0;
            timer.cancel();
            timer = null;
        }
    }

    private boolean isReaderInForeground() {
        // Reflects only the activity resumed most recently; after a pause with no new resume this
        // is false.
        if (currentActivityClass != null && matchesReaderApp()) {
            DebugLog.log("test_gold", "小说Activity在在前台", currentActivityClass.getName());
            return true;
        }
        return false;
    }

}
