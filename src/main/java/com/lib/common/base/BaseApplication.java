/*
 * Starts the process-wide services in a single onCreate. It keeps a static reference to itself and
 * reads debug overrides for the log switch, channel and server from the "sp_name_debug" store. It
 * then initializes ApiClient, the OAID, the common-user login, analytics, the EPManager SDK, the
 * update timer, the sign-in check, the splash callbacks and the system event receiver. The channel
 * read once here goes to both ApiClient and UmengAgent, so both report the same one, and
 * SdkConfigManager is loaded only from the login callback.
 */
package com.lib.common.base;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.pangolin.empower.EPConfig;
import com.bytedance.pangolin.empower.EPManager;

import app.ad.splash.SplashAdHelper;
import app.adsdk.common.config.SdkConfigManager;
import app.charging.SystemEventReceiver;
import app.core.base.util.LogUtils;
import sdk.checker.WeChatChecker;
import sdk.config.timer.UpdateTimer;
import sdk.core.base.AppContext;
import sdk.core.base.util.SpStore;
import sdk.net.api.ApiClient;
import sdk.net.api.HttpCallback;
import ub6b8.ubdb8.sdk.OaidHelper;
import ub6b8.ubdb8.sdk.StatsFacade;
import ub6b8.ubdb8.umeng.UmengAgent;

/**
 * The app's Application: starts the server layer (with DebugActivity's stored server, channel and log switch),
 * the OAID, analytics, the micro-game SDK and the config timer.
 */
public class BaseApplication extends Application {
    /** The app's ids at its server and at Umeng are not in the sources; both stay blank. */
    private static final String APP_ID = "";
    private static final String UMENG_KEY = "";
    private static final String DEFAULT_CHANNEL = "default";

    /**
     * Set in onCreate; getInstance returns null until the Application has been created.
     */
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any initializer below runs, so getInstance already works for anything
        // they call.
        instance = this;
        AppContext.init(this);
        SpStore debug = SpStore.open("sp_name_debug");
        int logType = debug.getInt("sp_key_debug_log_type", 0);
        // A stored 0 leaves LogUtils at its default; 1 turns logging on and any other value turns
        // it off.
        if (logType != 0) {
            LogUtils.setEnabled(logType == 1);
        }
        String channel = debug.get("sp_key_debug_channel");
        if (TextUtils.isEmpty(channel)) {
            channel = DEFAULT_CHANNEL;
        }
        ApiClient.initSdk(APP_ID, ApiClient.ENV_PROD, channel);
        String server = debug.get("sp_key_debug_server");
        if (!TextUtils.isEmpty(server)) {
            ApiClient.hostUrl = server.endsWith("/") ? server : server + "/";
            ApiClient.baseUrl = ApiClient.hostUrl + ApiClient.apiPathPrefix;
        }
        OaidHelper.init(this, ApiClient::setOaid);
        ApiClient.loginCommonUser(new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String body) {
                // Reached only after a successful login; after a failure the SDK config is not
                // loaded during this start.
                SdkConfigManager.load();
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
        UmengAgent.init(this, UMENG_KEY, channel);
        StatsFacade.initialize();
        EPManager.init(new EPConfig(null));
        UpdateTimer.getInstance().start();
        WeChatChecker.check();
        SplashAdHelper.registerSplashCallbacks(this);
        SystemEventReceiver.register(this);
    }
}
