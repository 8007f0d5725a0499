/*
 * Supplies a fixed default answer for each host query and hook. Boolean checks return constants,
 * lookups return null, and inputs such as a list, URL, flag or generic value come back unchanged.
 * No fields are kept and no method calls another, so calls may come in any order and repeated
 * calls give the same result. The factory methods build a new object on each call: a result
 * handler, a request callback, or a web view for the given context. A subclass can override any
 * single method, since neither the class nor its methods are final.
 */
package app.host.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tt.miniapp.view.webcore.NestWebView;
import com.tt.miniapphost.entity.AppLaunchInfo;
import com.tt.miniapphost.entity.DisableStateEntity;

import java.util.List;

import org.json.JSONObject;

import app.host.common.annotation.bridge.BridgeMethod;
import app.miniapp.core.LaunchHandler;
import app.host.common.result.ActivityResultHandler;
import app.host.feedback.handler.NavigationHandlers;
import app.host.feedback.handler.PageHandlers;

public class HostDefaultHandler {

    public interface HostListener {}

    public boolean shouldInterceptLoad() {
        return false;
    }

    @BridgeMethod
    public void onEvent(String type, HostListener listener) {
    }

    public boolean isDebugMode() {
        return false;
    }

    @Nullable
    public LaunchHandler getLaunchHandler() {
        return null;
    }

    public boolean isPageVisible() {
        return true;
    }

    public boolean isLoadingBlocked() {
        return false;
    }

    /**
     * Hands back the same list reference, so null in gives null out, and a change a caller makes
     * to the result is also a change to its input.
     */
    public List<Object> filterItems(@Nullable List<Object> items) {
        return items;
    }

    public boolean supportsPullRefresh() {
        return true;
    }

    @NonNull
    @BridgeMethod
    public ActivityResultHandler onActivityResult(int requestCode, int resultCode, Intent data) {
        return new ActivityResultHandler();
    }

    public boolean isFullscreen() {
        return false;
    }

    @BridgeMethod
    public PageHandlers.Page getPageHandler(@Nullable Activity activity) {
        return null;
    }

    public boolean isScrollable() {
        return true;
    }

    public boolean shouldFinishOnBack(Activity activity) {
        return false;
    }

    public boolean isPreloadEnabled() {
        return false;
    }

    /**
     * Null rather than an empty list, so code that loops over the result must check for null
     * first; getRecentApps behaves the same way.
     */
    public List<AppLaunchInfo> getInstalledApps() {
        return null;
    }

    public boolean isOfflineMode() {
        return false;
    }

    public boolean isCacheEnabled() {
        return true;
    }

    public long getTimeoutMillis() {
        return 3000;
    }

    public boolean isNetworkAvailable() {
        return true;
    }

    public interface RequestCallback {
        interface RequestToken {

        }

        /**
         * Receives a nullable response together with the URL it belongs to and a token;
         * RequestToken declares no methods of its own.
         */
        void onResult(@Nullable String response, String requestUrl, RequestToken token);

        /**
         * The androidx WorkerThread annotation tells callers and lint that this is meant to be
         * called off the main thread.
         */
        @WorkerThread
        long getTimeout();
    }

    public boolean isRetryAllowed() {
        return true;
    }

    public boolean shouldBlockUrl(String url) {
        return false;
    }

    public boolean isTitleBarVisible() {
        return true;
    }

    @BridgeMethod
    public boolean shouldOverrideUrl(String url) {
        return false;
    }

    @BridgeMethod
    public boolean handleMessage(@NonNull HostMarker message) {
        return false;
    }

    @BridgeMethod
    public void onWebViewReady(WebView webView) {
    }

    public String normalizeUrl(String url) {
        return url;
    }

    @BridgeMethod
    public boolean handleJsCall(@NonNull Activity activity, @NonNull JSONObject params, String eventName) {
        return false;
    }

    @BridgeMethod
    public void onPageStarted(String method) {
    }

    /**
     * Key and value are ignored and the incoming flag is returned, so resolveFlag(true, "k", "v")
     * yields true and resolveFlag(false, "k", "v") yields false.
     */
    public boolean resolveFlag(boolean flag, String key, String value) {
        return flag;
    }

    @BridgeMethod
    public NavigationHandlers.Navigation getNavigationHandler(@Nullable Activity activity) {
        return null;
    }

    public boolean isSecureContext() {
        return false;
    }

    public DisableStateEntity getDisableState(int key) {
        return null;
    }

    public RequestCallback createRequestCallback() {
        // A fresh anonymous callback per call: its onResult drops whatever it receives and its
        // getTimeout reports 0.
        return new RequestCallback() {
            @Override
            public void onResult(@Nullable String response, String requestUrl, RequestToken token) {
            }

            @Override
            public long getTimeout() {
                return 0;
            }

        };
    }

    public NestWebView createWebView(Context context) {
        return new NestWebView(context);
    }

    public JSONObject getExtraJson() {
        return null;
    }

    public List<AppLaunchInfo> getRecentApps() {
        return null;
    }

    /**
     * Returns value as the caller's T without a cast or check; key has no effect on the result.
     */
    public <T> T passThrough(int key, T value) {
        return value;
    }

    @BridgeMethod
    public interface HostMarker {

    }
}
