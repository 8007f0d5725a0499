/*
 * Starts the Umeng analytics library once per process and records success in a static flag.
 * EventBuilder and the reporting methods here check that flag before sending anything. After init,
 * each activity's resume and pause are forwarded to MobclickAgent through application-wide
 * lifecycle callbacks. Library logging and a device identifier dump are turned on only when
 * MachineUtils.initWifiMonitor returns true.
 */
package ub6b8.ubdb8.umeng;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.to.base.common.MachineUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.Map;

import app.core.base.util.LogUtils;

public class UmengAgent {
    public static final String TAG = "UMAgent";
    /**
     * Set only at the end of a successful init. It stays false if the library classes are missing,
     * and nothing here resets it.
     */
    public static boolean initialized;

    public static void init(Application application, String umengKey, String channel) {
        try {
            boolean debug = false;
            // The boolean this call returns alone decides debug mode, and the call runs before the
            // library is configured.
            if (MachineUtils.initWifiMonitor(application)) {
                debug = true;
                UMConfigure.setLogEnabled(true);
            }
            UMConfigure.init(application, umengKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
            registerLifecycle(application);
            UMConfigure.setProcessEvent(true);
            LogUtils.info("ToSdk", TAG, "initUmengSDK DONE!", channel);
            // The flag is set before the debug device dump because getDeviceInfo returns null
            // while the flag is still false.
            initialized = true;
            if (debug) {
                getDeviceInfo(application);
            }
        } catch (NoClassDefFoundError err) {
            LogUtils.info("ToSdk", TAG, "initUmengSDK", "没有集成UmengSDK或缺少相关aar");
            err.printStackTrace();
        }
    }

    /**
     * Each call registers another listener, so more than one call would forward duplicate resume
     * and pause events. init calls it once per init.
     */
    public static void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                MobclickAgent.onResume(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                MobclickAgent.onPause(activity);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    /**
     * Demo事件统计上传
     */
    public static void reportDemoEvent(Context context) {
        // Sends a fixed sample event with string and integer values through onEventObject. That
        // call takes Object values, unlike the string-only map that EventBuilder sends.
        if (!initialized) {
            LogUtils.info("ToSdk", TAG, "初始化不成功");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("music_type", "popular");
        map.put("singer", "JJ");
        map.put("song_name", "A_Thousand_Years_Later");
        map.put("song_price", 100);
        MobclickAgent.onEventObject(context, "play_music", map);
        LogUtils.info("ToSdk", TAG, "onEventObjectDemo", "已上报一条信息", map);
    }

    /**
     * android设备信息
     */
    public static String getDeviceInfo(Context context) {
        // Returns null before init has succeeded or if reading the identifiers throws. Otherwise
        // it returns a JSON-shaped string with device_id and mac fields, built by string
        // concatenation.
        if (!initialized) {
            LogUtils.info("ToSdk", TAG, "初始化不成功");
            return null;
        }
        String deviceInfo = null;
        try {
            deviceInfo = "{\"device_id\":\"" + DeviceConfig.getDeviceIdForGeneral(context) + "\",\"mac\":\"" + DeviceConfig.getMac(context) + "\"}";
            LogUtils.info("ToSdk", TAG, "getDeviceInfo", "设备识别信息", deviceInfo);
        } catch (Exception e) {
        }
        return deviceInfo;
    }
}
