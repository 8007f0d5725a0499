/*
 * Drives a canvas native view through the NativeViewManager of a launched mini app page and checks
 * what its callback hears. Each call's JSON answer lands in results in call order, so the tests
 * read answers by index. The insert answer comes only after the surface exists and the main looper
 * has run. Each canvas's helium view is expected in the HeliumAppHolder app's view list from
 * insert until remove.
 */
package com.tt.miniapp.component.nativeview.canvas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.tt.miniapp.component.nativeview.NativeViewManager;
import com.tt.miniapp.view.webcore.AbsoluteLayout;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.MiniApps;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.app.util.ResultCallback;
import app.framework.service.component.nativeview.helium.HeliumAppHolder;

@RunWith(RobolectricTestRunner.class)
public class CanvasTest {
    /**
     * Answers from addView, updateView and removeView in the order they arrived; index 0 is the
     * first answer of the test.
     */
    private final List<String> results = new ArrayList<>();
    private final ResultCallback callback = results::add;

    @Test
    public void insertUpdateAndRemoveThroughTheNativeViewManager() throws Exception {
        Activity host = MiniApps.host();
        MiniApps.launch(host, "game1", null, new ArrayList<>());
        MiniApps.page(host);
        NativeViewManager views = AppbrandContext.getInst().getRender().getNativeViewManager();
        float density = host.getResources().getDisplayMetrics().density;

        // Position and size are given in dp, while the layout params hold pixels: at density 2.0,
        // left 10 becomes x 20 through (int) (10 * density).
        views.addView(5, "canvas", "{\"left\":10,\"top\":20,\"width\":100,\"height\":50}", callback);
        Canvas canvas = (Canvas) views.getView(5);
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) canvas.getLayoutParams();
        assertEquals((int) (10 * density), lp.x);
        assertEquals((int) (50 * density), lp.height);
        // Under Robolectric the surface is not created by itself, so the test calls every
        // registered SurfaceHolder.Callback with the view's own holder.
        SurfaceHolder holder = canvas.surfaceView.getHolder();
        for (SurfaceHolder.Callback c : shadowOf(canvas.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(holder);
        }
        // The insert answer is posted to the main looper, so results stays empty until the looper
        // idles.
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject inserted = new JSONObject(results.get(0));
        assertEquals("insertCanvas:ok", inserted.getString("errMsg"));
        assertEquals(5, inserted.getInt("canvasViewId"));
        assertEquals(canvas.heliumView.ptr, inserted.getLong("heliumViewId"));
        assertTrue(HeliumAppHolder.getHeliumApp().getViews().contains(canvas.heliumView));

        // An update carries only the fields that change; left 30 moves x and the other fields
        // stay.
        views.updateView(5, "{\"left\":30}", callback);
        assertEquals("updateCanvas:ok", new JSONObject(results.get(1)).getString("errMsg"));
        assertEquals((int) (30 * density), ((AbsoluteLayout.LayoutParams) canvas.getLayoutParams()).x);
        // Unparsable JSON still gets an answer, and the test expects errCode 2101 in it.
        views.updateView(5, "not json", callback);
        assertEquals(2101, new JSONObject(results.get(2)).getInt("errCode"));

        views.removeView(5, callback);
        // Removal finishes on the main looper, so the looper idles before results.get(3) is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("removeCanvas:ok", new JSONObject(results.get(3)).getString("errMsg"));
        assertFalse(HeliumAppHolder.getHeliumApp().getViews().contains(canvas.heliumView));
    }

    @Test
    public void aSurfaceMadeAgainKeepsTheOneHeliumViewAndInsertReportsOnce() {
        Activity host = MiniApps.host();
        MiniApps.launch(host, "game1", null, new ArrayList<>());
        MiniApps.page(host);
        NativeViewManager views = AppbrandContext.getInst().getRender().getNativeViewManager();
        views.addView(6, "canvas", "{\"width\":100,\"height\":50}", callback);
        Canvas canvas = (Canvas) views.getView(6);
        SurfaceHolder holder = canvas.surfaceView.getHolder();
        // Each callback sees create, a looper run, destroy and create again, the way a surface is
        // lost and remade.
        for (SurfaceHolder.Callback c : shadowOf(canvas.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(holder);
            shadowOf(Looper.getMainLooper()).idle();
            c.surfaceDestroyed(holder);
            c.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The second surfaceCreated must not send another insert answer, and only one helium view
        // may point at this surfaceView.
        assertEquals(1, results.size());
        assertEquals(1, HeliumAppHolder.getHeliumApp().getViews().stream().filter(v -> v.surface == canvas.surfaceView).count());
    }
}
