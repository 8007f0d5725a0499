// Stand-in for the mini-app runtime: the window a mini app shows in, the host's web view with the native-view layer
// over it. The host's default handler makes the web view and answers its URL questions.
package com.tt.miniapp.webapp;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.view.webcore.AbsoluteLayout;
import com.tt.miniapp.view.webcore.NestWebView;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.AppInfoEntity;

import app.feedback.AppBrandTabUI;
import app.host.service.HostDefaultHandler;

public class TTWebAppViewWindow extends FrameLayout {
    private final WebViewManager.Render render;

    private TTWebAppViewWindow(Activity activity, AppInfoEntity appInfo) {
        super(activity);
        final HostDefaultHandler handler = AppbrandContext.getInst().getHostHandler();
        NestWebView webView = handler.createWebView(activity);
        webView.setId(View.generateViewId());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handler.shouldBlockUrl(url) || handler.shouldOverrideUrl(url);
            }
        });
        handler.onWebViewReady(webView);
        AbsoluteLayout absoluteLayout = new AbsoluteLayout(activity);
        addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(absoluteLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        render = new WebViewManager.Render(webView, absoluteLayout);
        if (!TextUtils.isEmpty(appInfo.schema) && !handler.shouldBlockUrl(appInfo.schema)) {
            webView.loadUrl(handler.normalizeUrl(appInfo.schema));
        }
    }

    /** Builds the window of a mini app that runs as a web page. */
    public static TTWebAppViewWindow 쿼(Activity activity, AppBrandTabUI tabUI, AppInfoEntity appInfo) {
        return new TTWebAppViewWindow(activity, appInfo);
    }

    public WebViewManager.Render getRender() {
        return render;
    }
}
