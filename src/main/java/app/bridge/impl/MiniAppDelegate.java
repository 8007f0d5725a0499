package app.bridge.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.HashMap;

import app.config.AppConfig;
import app.miniapp.core.LaunchCallback;
import app.miniapp.core.MiniAppApi;
import app.miniapp.core.MiniAppListener;
import app.sdk.bridge.model.ActivityResult;
import app.sdk.feedback.client.MiniAppHost;
import app.host.service.HostProviders;

/**
 * 小程序委托实现类
 */
public class MiniAppDelegate implements MiniAppApi, MiniAppListener {

    @NonNull
    public HostProviders providers = new HostProviders();



    /**
     * The nested holder delays creating the instance until getInstance first touches it. The JVM
     * runs class initialization once, so threads cannot race to create it. The field itself stays
     * public and reassignable.
     */
    public static class InstanceHolder {
        public static MiniAppDelegate instance = new MiniAppDelegate();
    }

    public static MiniAppDelegate getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 获取服务实例
     * @param context 上下文参数
     * @return 始终返回 null
     */
    public MiniAppHost getService(Context context) {
        // Callers must handle null, because this never creates a service.
        return null;
    }

    /**
     * 获取小程序配置信息
     * @return 始终返回 null
     */
    public AppConfig getSettings() {
        // Always null; callers get no config from this delegate.
        return null;
    }

    /**
     * 获取当前时间戳
     * @return 返回时间戳
     */
    @Override
    public long getTimestamp() {
        // Each call fetches the mini-app API from providers anew, so replaced providers take effect
        // immediately.
        return this.providers.getMiniAppApi().getTimestamp();
    }

    /**
     * 处理活动结果
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回的数据
     * @return 返回处理结果
     */
    @Override
    public ActivityResult handleActivityResult(int requestCode, int resultCode, Intent data) {
        return this.providers.getMiniAppApi().handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * 启动小程序
     * @param context 上下文参数
     * @param params 参数
     * @param callback 回调函数
     */
    @Override
    public void launchApp(Activity context, HashMap<String, String> params, LaunchCallback callback) {
        // This goes through getMiniAppListener(), while the other overrides go through getMiniAppApi().
        this.providers.getMiniAppListener().launchApp(context, params, callback);
    }

    /**
     * 处理 Activity 事件
     * @param activity 目标Activity
     * @param eventType 事件类型
     * @return 返回处理结果
     */
    @Override
    public boolean handleActivityEvent(@NonNull Activity activity, int eventType) {
        return this.providers.getMiniAppApi().handleActivityEvent(activity, eventType);
    }

}
