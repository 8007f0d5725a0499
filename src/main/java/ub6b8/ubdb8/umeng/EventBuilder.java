/*
 * Collects string parameters for one analytics event and sends them through Umeng's MobclickAgent.
 * A caller creates a builder with an event name, chains setters that write into one shared map,
 * then calls report. Nothing is sent unless UmengAgent has finished initializing.
 */
package ub6b8.ubdb8.umeng;

import android.os.Build;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import sdk.core.base.AppContext;
import app.core.base.util.LogUtils;

public class EventBuilder {
    public static final String TAG = "UMAgent";

    public static final String KEY_MODEL = "model";
    public static final String KEY_FROM = "from";
    public static final String KEY_SPEND = "spend";
    public static final String KEY_DURATION = "duration";
    public static final String KEY_IS_LOCAL_SERVICE_ALIVE = "isLocalServiceAlive";
    public static final String KEY_SYSTEM_VERSION = "systemVersion";
    public static final String KEY_IS_WALLPAPER_SERVICE_ALIVE = "isWallPaperServiceAlive";

    public Map<String, String> params = new HashMap<String, String>();
    public String eventName;

    public EventBuilder(String eventName) {
        this.eventName = eventName;
    }

    public static EventBuilder of(String eventName) {
        return new EventBuilder(eventName);
    }

    /**
     * Unlike put, setFrom and setModel store any value, including null or empty.
     */
    public EventBuilder setFrom(String from) {
        params.put(KEY_FROM, from);
        return this;
    }

    public EventBuilder setModel(String model) {
        params.put(KEY_MODEL, model);
        return this;
    }

    /**
     * Skips the pair when the key or value is null or empty, and leaves any earlier value for that
     * key in place.
     */
    public EventBuilder put(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value))
            params.put(key, value);
        return this;
    }


    public EventBuilder setDuration(int duration) {
        params.put(KEY_DURATION, String.valueOf(duration));
        return this;
    }

    /**
     * Overwrites any model that setModel stored earlier.
     */
    public EventBuilder setDeviceInfo() {
        params.put(KEY_MODEL, Build.MODEL);
        params.put(KEY_SYSTEM_VERSION, Build.VERSION.RELEASE);
        return this;
    }

    /**
     * The map is never cleared, so calling report again sends the same parameters again. With no
     * parameters, the event is sent by name only.
     */
    public void report() {
        if (!UmengAgent.initialized) {
            LogUtils.warn("ToSdk", TAG, "初始化未初始化或失败");
            return;
        }
        if (params.size() > 0)
            MobclickAgent.onEvent(AppContext.getContext(), eventName, params);
        else
            MobclickAgent.onEvent(AppContext.getContext(), eventName);
        LogUtils.info(TAG, "上传统计：", eventName, params);
    }
}
