// Stand-in for the mini-app runtime: keeps a page's native views (canvas, map) by id and hands them the mini app's
// insert, update and remove calls.
package com.tt.miniapp.component.nativeview;

import android.util.SparseArray;
import android.view.View;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.component.nativeview.canvas.Canvas;
import com.tt.miniapp.component.nativeview.map.Map;
import com.tt.miniapp.view.webcore.AbsoluteLayout;

import org.json.JSONException;
import org.json.JSONObject;

import app.app.util.Callback;
import app.app.util.ResultCallback;
import app.framework.service.component.nativeview.NativeView;

public class NativeViewManager {
    private final WebViewManager.Render render;
    private final SparseArray<View> views = new SparseArray<>();

    public NativeViewManager(WebViewManager.Render render) {
        this.render = render;
    }

    public View getView(int id) {
        return views.get(id);
    }

    /** Adds a "canvas" or a "map" under the id the mini app gives. */
    public void addView(int id, String type, String params, Callback callback) {
        AbsoluteLayout layout = render.getAbsoluteLayout();
        if ("canvas".equals(type)) {
            Canvas canvas = new Canvas(id, layout);
            views.put(id, canvas);
            canvas.insert(params, callback);
        } else if ("map".equals(type)) {
            Map map;
            try {
                map = new Map(layout.getContext(), new JSONObject(params).optBoolean("showLocation"));
            } catch (JSONException | NullPointerException e) {
                reply(callback, ApiCallResult.Builder.createFail("insertMap", "invalid params", 0).toString());
                return;
            }
            views.put(id, map);
            layout.addView(map, new AbsoluteLayout.LayoutParams(-1, -1, 0, 0));
            reply(callback, ApiCallResult.Builder.createOk("insertMap").toString());
        } else {
            reply(callback, ApiCallResult.Builder.createFail("insertView", "unknown type " + type, 0).toString());
        }
    }

    public void updateView(int id, String params, Callback callback) {
        View view = views.get(id);
        if (view instanceof NativeView) {
            ((NativeView) view).update(params, callback);
        } else {
            reply(callback, ApiCallResult.Builder.createFail("updateView", "no view " + id, 0).toString());
        }
    }

    public void removeView(int id, Callback callback) {
        View view = views.get(id);
        views.remove(id);
        if (view instanceof NativeView) {
            ((NativeView) view).removeView(render.getWebView().getId(), callback);
        } else {
            reply(callback, ApiCallResult.Builder.createFail("removeView", "no view " + id, 0).toString());
        }
        if (view != null) {
            render.getAbsoluteLayout().removeView(view);
        }
    }

    private static void reply(Callback callback, String result) {
        if (callback != null) {
            ((ResultCallback) callback).onResult(result);
        }
    }
}
