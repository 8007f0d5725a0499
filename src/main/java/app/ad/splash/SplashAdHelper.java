/*
 * Decides, on each activity start, whether to open an internal splash ad page after the user comes
 * back to the app from outside. All state lives in static fields. A close-system-dialogs broadcast
 * sets hasLeftApp. The lifecycle callbacks track the current activity, an out-of-app flag and a
 * count of started in-app activities. One-shot disables come either from
 * setDisableSwitchSplashOnce or from an Intent extra. registerSplashCallbacks wires up both the
 * broadcast and the callbacks, and each call adds another receiver and another callback set. A
 * splash starts only when every check in onActivityStarted passes, and lastShowTime then spaces
 * out later shows.
 */
package app.ad.splash;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.to.base.common.MachineUtils;

import app.ad.AdActivityChecker;
import ub6b8.ubdb8.sdk.EventMarker;
import ub6b8.ubdb8.sdk.ExtendedEventNames;
import app.ad.internal.InternalSplashAdActivity;
import app.adsdk.common.config.SdkConfigManager;
import app.core.base.util.LogUtils;

/**
 * 内插开屏广告辅助类。
 * <p>
 * 监听 Activity 生命周期，当应用从外部回到前台且满足配置与条件时，
 * 通过 {@link InternalSplashAdActivity#startSelf} 启动内插开屏广告页面。
 */
public class SplashAdHelper {

    /** 当前是否为端外界面 */
    public static boolean isOutApp;
    /** 已启动的 Activity 数量 */
    public static int startedActivityNum;
    /** 最近一次启动的 Activity */
    public static Activity currentActivity;
    /** 一次性关闭切换开屏的标记 */
    public static boolean isDisableSwitchSplashOnce;
    /** 收到关闭系统弹窗广播（如按下 Home 键）后置为 true，表示用户曾离开应用 */
    public static boolean hasLeftApp;

    /** 一次性关闭标记的失效时间 */
    public static long disableUntilTime;

    /** 上次开屏广告展示时间 */
    public static long lastShowTime;

    /** 用于在 Intent 中标识关闭开屏的额外参数 */
    public static final String DISABLE_SWITCH_SPLASH_ONCE_EXTRA = "disable_switch_splash_once";

    public static SplashListener splashListener;

    public interface SplashListener {
        void onSplashStart(Activity activity);
        void onSplashSkip(String reason);
    }

    /**
     * 设置开屏回调监听。
     */
    public static void setSplashListener(SplashListener listener) {
        splashListener = listener;
    }

    public static final String TAG = "SplashAdHelper";

    /**
     * 注册 Activity 生命周期回调及系统弹窗关闭广播。
     *
     * @param application 当前 Application 实例
     */
    public static void registerSplashCallbacks(Application application) {
        // 注册系统弹窗关闭广播
        registerCloseDialogReceiver(application);
        // 注册生命周期回调
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            /**
             * Activity 可见时判断是否是从应用外回来，满足条件时展示内插开屏广告。
             *
             * @param activity 当前可见的 Activity
             */
            @Override
            public void onActivityStarted(Activity activity) {
                LogUtils.d(TAG, "onActivityStarted " + activity.getLocalClassName(),
                        "sIsOutApp", hasLeftApp(), "sStartedActivityNum", getStartedActivityNum());

                // This is read before the flag is reset below, so it tells whether the previously
                // started activity was an out-of-app screen.
                boolean lastOutApp = isOutApp();
                // 保存当前的 activity
                setCurrentActivity(activity);

                // 默认当前就在程序内
                setOutApp(false);
                // 带有端外界面标记的 activity 视为端外界面
                if (activity instanceof ExtendedEventNames) {
                    // Activities that implement ExtendedEventNames count as out-of-app. They
                    // return before the count is increased, and onActivityStopped also skips the
                    // decrease for them, which keeps the count balanced.
                    setOutApp(true);
                }

                // 如果是端外界面，则直接返回
                if (isOutApp()) {
                    LogUtils.d(TAG, "onActivityStarted", "当前是端外界面不展示");
                    return;
                } else {
                    // 应用内时激活计数
                    incrementStartedActivityNum();
                }

                // 判断当前是否应该展示开屏. true不显示
                if (shouldSkipSplash()) {
                    LogUtils.d(TAG, "onActivityStarted", "isDisableSwitchSplashOnce true 不显示");
                    // Clearing the flag is what makes the disable one-shot. hasLeftApp is not
                    // reset on this path, so the next start can still qualify for a splash.
                    setDisableSwitchSplashFlag(false);
                    return;
                }

                // 根据 Intent 中的标识决定是否跳过展示
                Intent intent = activity.getIntent();
                if (intent != null) {
                    boolean disableIntentSwitch = intent.getBooleanExtra(DISABLE_SWITCH_SPLASH_ONCE_EXTRA, false);
                    LogUtils.d(TAG, "onActivityStarted",
                            "DISABLE_SWITCH_SPLASH_ONCE", disableIntentSwitch);
                    if (disableIntentSwitch) {
                        // getIntent returns the same Intent on later starts of this activity, so
                        // writing false back limits the skip to a single start.
                        intent.putExtra(DISABLE_SWITCH_SPLASH_ONCE_EXTRA, false);
                        LogUtils.d(TAG, "onActivityStarted",
                                "DISABLE_SWITCH_SPLASH_ONCE 不展示");
                        return;
                    }
                }

                // 读取并重置从应用外回来的标记
                boolean leftApp = hasLeftApp();
                // The flag is reset before the remaining checks, so one broadcast allows at most
                // one evaluation past this point, whether or not a splash ends up shown.
                setLeftApp(false);

                // 如果不满足 hasLeftApp 条件（即不是从应用外回来）则直接返回
                if (!leftApp) {
                    LogUtils.d(TAG, "onActivityStarted", "not sIsOutApp 不是从应用外回来");
                    return;
                }

                // 从端外界面回来时不展示
                if (lastOutApp) {
                    LogUtils.d(TAG, "onActivityStarted", "从端外界面回来时不展示");
                    return;
                }

                // 广告界面不显示
                if (AdActivityChecker.isAdActivity(activity.getLocalClassName())) {
                    LogUtils.d(TAG, "onActivityStarted", "广告界面不展示");
                    return;
                }

                // 实现了 EventMarker 接口的页面不展示
                if (activity instanceof EventMarker) {
                    LogUtils.d(TAG, "实现了INoInternalSplashAd 不展示");
                    return;
                }

                // 在当前的页面前已存在startedActivity
                if (getStartedActivityNum() > 1) {
                    // The count already includes this activity, so 1 means no other in-app
                    // activity is started. Example: on return from Home the old activity had been
                    // stopped, leaving 0, and this start makes 1, so the check passes. If another
                    // activity were still started, the count would be 2 and the splash would be
                    // skipped.
                    LogUtils.d(TAG, "在当前界面前已存在startedActivity 不展示");
                    return;
                }

                // 检查配置开关与网络环境
                if (SdkConfigManager.getConfig() == null || !SdkConfigManager.getConfig().internalSplashEnabled
                        || !MachineUtils.isNetworkAvailable(activity)) {
                    LogUtils.d(TAG, "配置开关或网络环境不符合条件");
                    return;
                }

                // 检查时间间隔
                if (System.currentTimeMillis() - lastShowTime < SdkConfigManager.getConfig().internalSplashInterval * 1000) {
                    // internalSplashInterval is in seconds. With a value of 30 the limit is 30000
                    // ms, so a splash shown 20000 ms ago causes a skip. lastShowTime starts at 0,
                    // so the first check measures against the whole time since the epoch.
                    LogUtils.d(TAG, "时间间隔不符合展示条件", System.currentTimeMillis() - lastShowTime);
                    return;
                }

                // 通过所有检查条件时，更新展示时间并启动内插开屏广告页面
                lastShowTime = System.currentTimeMillis();
                LogUtils.d(TAG, "通过所有条件", "show InternalSplashAd");
                // lastShowTime is updated before the page is started, so the interval is counted
                // from the launch request.
                InternalSplashAdActivity.startSelf(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            /**
             * Activity 不可见时更新端外界面标记与已启动 Activity 计数。
             */
            @Override
            public void onActivityStopped(Activity activity) {
                LogUtils.d(TAG, "onActivityStopped " + activity.getLocalClassName());

                // 当前的端外界面不可见时清除端外标记
                if ((activity instanceof ExtendedEventNames)) {
                    // Only the stop of the most recent activity clears the flag. If another
                    // activity started after this out-of-app screen, the flag already describes
                    // that newer activity.
                    if (activity == getCurrentActivity()) {
                        setOutApp(false);
                    }
                    return;
                }

                // 已启动计数减一，且不小于 0
                decrementStartedActivityNum();
                // This keeps the count from going negative when more in-app stops than starts are
                // seen. For example, 0 - 1 gives -1, which is reset to 0.
                if (getStartedActivityNum() < 0) {
                    setStartedActivityNum(0);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // A destroyed screen is not kept as the latest started one.
                if (activity == getCurrentActivity()) {
                    setCurrentActivity(null);
                }
            }
        });
    }

    /**
     * 注册关闭系统弹窗的广播，用于标记用户离开应用。
     */
    public static void registerCloseDialogReceiver(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // A new receiver instance is made on every call and no reference to it is kept, so nothing
        // here unregisters it.
        context.registerReceiver(new CloseDialogReceiver(), filter);
    }

    /**
     * 监听关闭系统弹窗广播（如按下 Home 键），
     * 收到后标记用户已离开应用。
     */
    public static class CloseDialogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.d(TAG, "onReceive: action: " + action);
            // Only this action sets hasLeftApp. onActivityStarted is where that flag is read and
            // cleared.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // 标记为从应用外回来
                setLeftApp(true);
            }
        }
    }

    /** 当前是否为端外界面 */
    public static boolean isOutApp() {
        return isOutApp;
    }

    /** 获取已启动的 Activity 数量 */
    public static int getStartedActivityNum() {
        return startedActivityNum;
    }

    /** 最近一次启动的 Activity */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /** 是否从应用外回来 */
    public static boolean hasLeftApp() {
        return hasLeftApp;
    }

    /**
     * 一次性关闭标记在有效期内时返回该标记，否则返回 false。
     *
     * @return true 表示当前应跳过展示
     */
    public static boolean isSplashDisabledNow() {
        // The flag counts only before disableUntilTime. After setDisableSwitchSplashOnce(true) at
        // time t, a start at t+5000 is skipped, but a start at t+9000 is not, even if the flag is
        // still true.
        if (System.currentTimeMillis() < disableUntilTime) {
            return isDisableSwitchSplashOnce;
        } else {
            return false;
        }
    }

    /**
     * 判断是否需要跳过此次显示开屏广告的逻辑。
     *
     * @return true 表示应跳过
     */
    public static boolean shouldSkipSplash() {
        return isSplashDisabledNow();
    }

    public static boolean setOutApp(boolean isOutApp) {
        SplashAdHelper.isOutApp = isOutApp;
        return isOutApp;
    }

    /**
     * 设置一次性关闭开屏广告的标记。
     *
     * @param disableOnce true 时标记在 8 秒内有效
     */
    public static void setDisableSwitchSplashOnce(boolean disableOnce) {
        isDisableSwitchSplashOnce = disableOnce;
        if(disableOnce) {
            // The 8000 ms window is set only when enabling. Passing false leaves the old deadline
            // in place, which changes nothing, because a false flag is returned as false either
            // way.
            disableUntilTime = System.currentTimeMillis() + 8000;
        }
    }

    /**
     * 设置临时屏蔽开屏广告的标记。
     */
    public static boolean setDisableSwitchSplashFlag(boolean isDisableOnce) {
        // This changes only the flag and leaves disableUntilTime alone. Setting true here
        // therefore takes effect only inside a window that setDisableSwitchSplashOnce opened
        // earlier.
        isDisableSwitchSplashOnce = isDisableOnce;
        return isDisableOnce;
    }

    /**
     * 设置是否从应用外回来的标记。
     *
     * @param hasLeftApp true 表示用户曾离开应用
     */
    public static boolean setLeftApp(boolean hasLeftApp) {
        SplashAdHelper.hasLeftApp = hasLeftApp;
        return hasLeftApp;
    }

    public static int setStartedActivityNum(int startedActivityNum) {
        SplashAdHelper.startedActivityNum = startedActivityNum;
        return startedActivityNum;
    }

    public static int incrementStartedActivityNum() {
        // Returns the value from before the increment. The caller in this file ignores the result.
        return startedActivityNum++;
    }

    public static int decrementStartedActivityNum() {
        // Also returns the value from before the change, which is why onActivityStopped reads the
        // count again before clamping it.
        return startedActivityNum--;
    }

    /**
     * Holds a strong reference to the last started activity until it is replaced, or until
     * onActivityDestroyed clears it.
     */
    public static Activity setCurrentActivity(Activity currentActivity) {
        SplashAdHelper.currentActivity = currentActivity;
        return currentActivity;
    }
}
