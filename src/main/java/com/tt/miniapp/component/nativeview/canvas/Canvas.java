/*
 * Hosts a native canvas inside a mini-app page: a FrameLayout that wraps a SurfaceView and sits in
 * an AbsoluteLayout, with its position and size read from a JSON model. insert builds the view
 * tree and applies the model. When the surface is first created, it binds the SurfaceView to a
 * Helium view on the JS thread, creating the Helium app first if it is not ready. It then reports
 * canvasViewId and heliumViewId through the callback. update reapplies the model, and removeView
 * detaches the Helium view on the JS thread. heliumView is the shared state: buildInsertResult
 * sets it, while the surface callback and removeView read it.
 */
package com.tt.miniapp.component.nativeview.canvas;

import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.he.Drawable;
import com.he.HeliumApp;
import com.he.jsbinding.JsContext;
import com.he.jsbinding.JsScopedContext;
import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.miniapp.jsbridge.JsRuntimeManager;
import com.tt.miniapp.view.webcore.AbsoluteLayout;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONException;
import org.json.JSONObject;

import app.app.util.Callback;
import app.app.util.ResultCallback;
import app.feedback.SubscribeManager;
import app.framework.service.component.nativeview.NativeView;
import app.framework.service.component.nativeview.helium.HeliumAppHolder;
import app.framework.ui.HostActivity;
import app.host.bridge.ui.DisplayUtils;
import app.framework.util.ErrorUtils;

public class Canvas extends FrameLayout implements NativeView {

    /**
     * Taken from the current activity at construction time, and used both for dp-to-pixel
     * conversion and as the context for the SurfaceView and the Helium app.
     */
    public final HostActivity activity;
    public final AbsoluteLayout absoluteLayout;
    public final int canvasViewId;
    /**
     * Null until insert runs, so an update made before insert fails and is reported through the
     * catch.
     */
    public SurfaceView surfaceView;
    /**
     * Null until buildInsertResult binds successfully; a non-null value makes later surfaceCreated
     * calls do nothing.
     */
    public Drawable heliumView;

    public Canvas(int canvasViewId, @NonNull AbsoluteLayout absoluteLayout) {
        super(absoluteLayout.getContext());
        this.canvasViewId = canvasViewId;
        this.activity = AppbrandContext.getInst().getCurrentActivity();
        this.absoluteLayout = absoluteLayout;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onViewResume() {

    }

    @Override
    public void onViewPause() {

    }

    /**
     * Each field missing from the model keeps the value already in the current layout params. Left
     * and top are converted from dp and the layout's current scroll is subtracted. For example,
     * left 10 dp at density 2 with scrollX 5 gives x = 20 - 5 = 15. Results are truncated to int.
     */
    private void setupModel(@NonNull CanvasModel model) {
        // This cast relies on insert having attached this view with AbsoluteLayout params. Before
        // insert this value is null, and the NullPointerException is caught by the callers.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) getLayoutParams();
        int x = lp.x;
        if (model.hasLeft) {
            x = (int) (DisplayUtils.dp2px(activity, model.left) - absoluteLayout.getCurScrollX());
        }
        int y = lp.y;
        if (model.hasTop) {
            y = (int) (DisplayUtils.dp2px(activity, model.top) - absoluteLayout.getCurScrollY());
        }
        int width = lp.width;
        if (model.hasWidth) {
            width = (int) DisplayUtils.dp2px(activity, (float) model.width);
        }
        int height = lp.height;
        if (model.hasHeight) {
            height = (int) DisplayUtils.dp2px(activity, (float) model.height);
        }
        // A new params object is set, which triggers a relayout of this view inside the
        // AbsoluteLayout.
        setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, x, y));
    }

    @Override
    public void update(@NonNull String modelJson, @NonNull final Callback callback) {
        String result;
        try {
            CanvasModel model = CanvasModel.fromJson(modelJson);
            setupModel(model);
            // Frees the buffer size fixed at the last surfaceChanged, so it follows the new layout.
            surfaceView.getHolder().setSizeFromLayout();
        } catch (Throwable t) {
            result = ApiCallResult.Builder.createFail("updateCanvas", ErrorUtils.buildErrorInfo(t), 2101).build().toString();
            ((ResultCallback) callback).onResult(result);
            return;
        }
        result = ApiCallResult.Builder.createOk("updateCanvas").toString();
        ((ResultCallback) callback).onResult(result);
    }

    @Override
    public void insert(@NonNull String modelJson, @NonNull final Callback callback) {
        // The surface fills this view, and this view is attached at zero size at the origin. That
        // ensures setupModel finds AbsoluteLayout params to start from.
        surfaceView = new SurfaceView(activity);
        surfaceView.setBackgroundColor(Color.BLACK);
        // Draws the surface above the window, so the canvas is not covered by the page's other
        // views.
        surfaceView.setZOrderOnTop(true);
        addView(surfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        absoluteLayout.addView(this, new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
        String result;
        try {
            CanvasModel model = CanvasModel.fromJson(modelJson);
            setupModel(model);
        } catch (Throwable t) {
            result = ApiCallResult.Builder.createFail("insertCanvas", ErrorUtils.buildErrorInfo(t), 2101).build().toString();
            ((ResultCallback) callback).onResult(result);
            return;
        }
        // Registered only after the geometry is set; surfaceCreated runs later, once the surface
        // exists.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(final SurfaceHolder holder) {
                // A surface made again (the page shown again) keeps the Helium view it already has,
                // and insert reports once.
                if (heliumView != null) {
                    return;
                }
                // If the Helium app is ready, binding goes straight to the JS thread; otherwise
                // the app is created first and binding happens in its success listener.
                if (HeliumAppHolder.isReady()) {
                    SubscribeManager.getInstance().getService(JsRuntimeManager.class).getCurrentRuntime().executeInJsThread(new JsContext.ScopeCallback() {
                        @Override
                        public void run(JsScopedContext scopedContext) {
                            String result = buildInsertResult(Canvas.this, HeliumAppHolder.getHeliumApp());
                            ((ResultCallback) callback).onResult(result);
                        }
                    }, false, false);
                } else {
                    HeliumAppHolder.createApp(activity, new HeliumAppHolder.Listener() {
                        @Override
                        public void onSuccess(final HeliumApp appInstance) {
                            SubscribeManager.getInstance().getService(JsRuntimeManager.class).getCurrentRuntime().executeInJsThread(new JsContext.ScopeCallback() {
                                @Override
                                public void run(JsScopedContext scopedContext) {
                                    String result = buildInsertResult(Canvas.this, appInstance);
                                    ((ResultCallback) callback).onResult(result);
                                }
                            }, false, false);
                        }

                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // heliumView stays null here, so the next surfaceCreated tries to
                            // create and bind again.
                            String result = ApiCallResult.Builder.createFail("insertCanvas", ErrorUtils.buildErrorInfo(e), 2101).build().toString();
                            ((ResultCallback) callback).onResult(result);
                        }
                    });
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // Pins the buffer to the pixel size just reported, so it stays that size until
                // update releases it.
                holder.setFixedSize(width, height);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }

    /**
     * Runs on the JS thread and sets canvas.heliumView as a side effect. On success the data is
     * {"canvasViewId": id, "heliumViewId": the view's ptr}. If addView throws, heliumView keeps
     * its earlier value and the failure is reported with code 2101.
     */
    public static String buildInsertResult(Canvas canvas, HeliumApp appInstance) {
        String result;
        try {
            JSONObject data = new JSONObject();
            // Create Helium view using the SurfaceView instance
            canvas.heliumView = appInstance.addView(canvas.surfaceView);
            data.putOpt("canvasViewId", canvas.canvasViewId).putOpt("heliumViewId", canvas.heliumView.ptr);
            result = ApiCallResult.Builder.createOkWithData("insertCanvas", data).toString();
        } catch (Exception e) {
            result = ApiCallResult.Builder.createFail("insertCanvas", ErrorUtils.buildErrorInfo(e), 2101).build().toString();
        }
        return result;
    }

    @Override
    public void removeView(int webViewId, @Nullable final Callback callback) {
        // Without a callback the view is removed on the JS thread right away, with no check that
        // Helium is ready.
        if (callback == null) {
            AppBrandLogger.d("tma_Canvas", "removeView ", "callback is null");
            SubscribeManager.getInstance().getService(JsRuntimeManager.class).getCurrentRuntime().executeInJsThread(new JsContext.ScopeCallback() {
                @Override
                public void run(JsScopedContext scopedContext) {
                    HeliumAppHolder.getHeliumApp().removeView(heliumView);
                }
            }, false, false);
            return;
        }
        // With a callback, removal happens only when Helium is ready; otherwise the caller gets
        // code 2102 at once, on the calling thread.
        if (HeliumAppHolder.isReady()) {
            SubscribeManager.getInstance().getService(JsRuntimeManager.class).getCurrentRuntime().executeInJsThread(new JsContext.ScopeCallback() {
                @Override
                public void run(JsScopedContext scopedContext) {
                    HeliumAppHolder.getHeliumApp().removeView(heliumView);
                    String result = ApiCallResult.Builder.createOk("removeCanvas").toString();
                    ((ResultCallback) callback).onResult(result);
                }
            }, false, false);
        } else {
            String result = ApiCallResult.Builder.createFail("removeCanvas", "Canvas environment not available", 2102).build().toString();
            ((ResultCallback) callback).onResult(result);
        }
    }

    /**
     * Each value is paired with a has-flag, so setupModel can tell a missing field apart from an
     * explicit zero.
     */
    public static class CanvasModel {
        public String data;
        public int top;
        public int left;
        public double width;
        public double height;
        public boolean hasData;
        public boolean hasTop;
        public boolean hasLeft;
        public boolean hasWidth;
        public boolean hasHeight;

        public static CanvasModel fromJson(@NonNull String modelJson) throws JSONException {
            CanvasModel model = new CanvasModel();
            JSONObject obj = new JSONObject(modelJson);
            model.data = obj.optString("data");
            model.hasData = obj.has("data");
            // top and left are read as ints, so 10.7 becomes 10. A non-numeric value such as "abc"
            // yields 0 while the has-flag is still true.
            model.top = obj.optInt("top", 0);
            model.hasTop = obj.has("top");
            model.left = obj.optInt("left", 0);
            model.hasLeft = obj.has("left");
            // width and height keep fractional dp; setupModel narrows them to float before
            // conversion.
            model.width = obj.optDouble("width", 0.0);
            model.hasWidth = obj.has("width");
            model.height = obj.optDouble("height", 0.0);
            model.hasHeight = obj.has("height");
            return model;
        }
    }
}
