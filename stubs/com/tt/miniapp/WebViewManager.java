// Stand-in for the mini-app runtime: a page's render (its web view, the native-view layer over it, and the mini
// app's API calls, which go to the host's handlers; its reward-video calls go to VideoAdHost).
package com.tt.miniapp;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.miniapp.ad.VideoAdHost;
import com.tt.miniapp.component.nativeview.NativeViewManager;
import com.tt.miniapp.view.webcore.AbsoluteLayout;
import com.tt.miniapp.view.webcore.NestWebView;
import com.tt.miniapphost.AppbrandContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.feedback.api.ApiHandler;
import app.miniapp.core.MoveToLocationHandler;

public class WebViewManager {
    /** The host's handler for each API name. */
    public static final Map<String, Class<? extends ApiHandler>> API_HANDLERS = new HashMap<>();

    static {
        API_HANDLERS.put("moveToLocation", MoveToLocationHandler.class);
    }

    public static class Render {
        private final NestWebView webView;
        private final AbsoluteLayout absoluteLayout;
        private final NativeViewManager nativeViewManager;
        private VideoAdHost videoAd;
        /** The events the host sent the mini app ("name param"), in order. */
        public final List<String> events = new ArrayList<>();

        public Render(NestWebView webView, AbsoluteLayout absoluteLayout) {
            this.webView = webView;
            this.absoluteLayout = absoluteLayout;
            this.nativeViewManager = new NativeViewManager(this);
        }

        public NestWebView getWebView() {
            return webView;
        }

        public AbsoluteLayout getAbsoluteLayout() {
            return absoluteLayout;
        }

        public NativeViewManager getNativeViewManager() {
            return nativeViewManager;
        }

        public VideoAdHost getVideoAd() {
            if (videoAd == null) {
                videoAd = new VideoAdHost(this, AppbrandContext.getInst().getCurrentActivity());
            }
            return videoAd;
        }

        /** Runs a mini app's API call through the host's handler for it and answers its JSON result. */
        public String invoke(String apiName, String params, int callbackId) {
            if ("createVideoAd".equals(apiName) || "operateVideoAd".equals(apiName)) {
                return getVideoAd().invoke(apiName, params);
            }
            Class<? extends ApiHandler> type = API_HANDLERS.get(apiName);
            if (type == null) {
                return ApiCallResult.Builder.createFail(apiName, "not supported", 0).build().toString();
            }
            try {
                return type.getConstructor(Render.class, String.class, int.class).newInstance(this, params, callbackId).handle();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(apiName, e);
            }
        }
    }
}
