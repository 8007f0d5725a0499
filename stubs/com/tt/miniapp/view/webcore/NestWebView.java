// Stand-in for the mini-app runtime: the web view a mini app's page runs in.
package com.tt.miniapp.view.webcore;

import android.content.Context;
import android.webkit.WebView;

public class NestWebView extends WebView {
    public NestWebView(Context context) {
        super(context);
    }
}
