// Stand-in for the mini-app runtime's host side: launches a mini app into a plain page (MiniAppActivity), keeps the
// running app's facts and services, reads the host's services from its @Runtime registry (Panga) and hands the host's
// activity results and events to the page. It runs one mini app at a time, in the host's process.
package com.tt.miniapphost;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.plugin.panga.Panga;
import com.tt.miniapp.route.PageRouter;
import com.tt.miniapp.webapp.TTWebAppViewWindow;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.entity.AppLaunchInfo;
import com.tt.miniapphost.entity.DisableStateEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.framework.ui.HostActivity;
import app.host.service.HostDefaultHandler;
import app.miniapp.core.LaunchCallback;

public class AppbrandContext {
    /** Host event: move the mini app's task to the back. */
    public static final int EVENT_MOVE_TO_BACK = 1;
    /** The key the runtime asks the host's disable state under before a launch. */
    public static final int DISABLE_LAUNCH = 1;

    private static final AppbrandContext INSTANCE = new AppbrandContext();
    private static final HostDefaultHandler BASELINE = new HostDefaultHandler();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Class<?>, Object> services = new HashMap<>();
    private Application application;
    private AppInfoEntity appInfo;
    private long launchTime;
    private MiniAppActivity page;
    private LaunchCallback pending;
    private Runnable timeout;

    public static AppbrandContext getInst() {
        return INSTANCE;
    }

    /** Null until the host first launches a mini app. */
    public Application getApplicationContext() {
        return application;
    }

    public HostActivity getCurrentActivity() {
        return page;
    }

    public AppInfoEntity getAppInfo() {
        return appInfo;
    }

    public long getLaunchTime() {
        return launchTime;
    }

    /** The running mini app's service of that class, made on first use. */
    public synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            try {
                service = type.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(type.getName(), e);
            }
            services.put(type, service);
        }
        return type.cast(service);
    }

    /** The host registry's default handler, or the baseline one while the host has set none. */
    public HostDefaultHandler getHostHandler() {
        HostDefaultHandler handler = Panga.get(HostDefaultHandler.class);
        return handler != null ? handler : BASELINE;
    }

    /** Opens the mini app's page with the host's launch parameters; the callback hears when it shows, or why not. */
    public void launch(Activity from, Map<String, String> params, final LaunchCallback callback) {
        application = from.getApplication();
        HostDefaultHandler handler = getHostHandler();
        Intent intent = new Intent(from, MiniAppActivity.class);
        for (Map.Entry<String, String> param : params.entrySet()) {
            intent.putExtra(param.getKey(), param.getValue());
        }
        AppInfoEntity info = appInfo(intent);
        if (TextUtils.isEmpty(info.쒜)) {
            callback.onFailure("no app id");
            return;
        }
        DisableStateEntity disabled = handler.getDisableState(DISABLE_LAUNCH);
        if (disabled != null) {
            callback.onFailure(disabled.hint);
            return;
        }
        synchronized (this) {
            services.clear();
        }
        appInfo = info;
        launchTime = System.currentTimeMillis();
        pending = callback;
        main.removeCallbacks(timeout);
        timeout = new Runnable() {
            @Override
            public void run() {
                if (pending == callback) {
                    pending = null;
                    callback.onFailure("timeout");
                }
            }
        };
        main.postDelayed(timeout, handler.getTimeoutMillis());
        from.startActivity(intent);
    }

    /** The app of a page, from the launch parameters in its extras (miniAppId, miniAppName, ...). */
    static AppInfoEntity appInfo(Intent intent) {
        AppInfoEntity info = new AppInfoEntity();
        info.쒜 = intent.getStringExtra("miniAppId");
        info.눠 = intent.getStringExtra("miniAppName");
        info.l = info.눠;
        info.appName = info.눠;
        info.웨 = intent.getStringExtra("miniAppIcon");
        info.schema = intent.getStringExtra("miniAppSchema");
        info.type = intent.getStringExtra("miniAppType");
        return info;
    }

    void onPageCreated(MiniAppActivity activity, AppInfoEntity info) {
        application = activity.getApplication();
        appInfo = info;
        page = activity;
        main.removeCallbacks(timeout);
        LaunchCallback callback = pending;
        pending = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    void onPageDestroyed(MiniAppActivity activity) {
        if (page == activity) {
            page = null;
        }
    }

    /** Hands a result the host received to the open page; false when no page is open. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return page != null && page.onHostResult(requestCode, resultCode, data);
    }

    /** Hands a host event to the open page; false when no page is open or it does not take that event. */
    public boolean onHostEvent(Activity activity, int eventType) {
        return page != null && page.onHostEvent(eventType);
    }

    /** The render of the running mini app's window, or null when none shows. */
    public WebViewManager.Render getRender() {
        if (page == null) {
            return null;
        }
        View root = getService(PageRouter.class).getViewWindowRoot().getView();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                if (child instanceof TTWebAppViewWindow) {
                    return ((TTWebAppViewWindow) child).getRender();
                }
            }
        }
        return null;
    }

    /** The host's list of recent mini apps, or the runtime's own, newest first. */
    public List<AppLaunchInfo> getLaunchHistory() {
        List<AppLaunchInfo> recent = getHostHandler().getRecentApps();
        if (recent != null) {
            return recent;
        }
        List<AppLaunchInfo> history = new ArrayList<>();
        if (application != null) {
            for (Map.Entry<String, ?> entry : launchTimes().getAll().entrySet()) {
                history.add(new AppLaunchInfo(entry.getKey(), (Long) entry.getValue()));
            }
        }
        history.sort((a, b) -> Long.compare(b.launchTime, a.launchTime));
        return history;
    }

    /** Launch time per app id. */
    SharedPreferences launchTimes() {
        return application.getSharedPreferences("miniapp_launch_times", Context.MODE_PRIVATE);
    }
}
