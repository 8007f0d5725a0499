/*
 * Robolectric tests of the video-ad path inside a launched mini app. A page calls createVideoAd
 * and operateVideoAd through the render, and the render records state events as strings made of a
 * name, a space and JSON. launch sets up an ad SDK config whose event callback is a dynamic proxy
 * that logs every method name it receives. It then launches mini app "ad" on a host activity and
 * keeps that app's page and render. stop clears the host service's ad manager so one test's ad
 * state doesn't carry into the next.
 */
package ad.video.empower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.bytedance.pangolin.empower.EPConfig;
import com.bytedance.pangolin.empower.EPManager;
import com.bytedance.pangolin.empower.ad.callback.AdVideoEventCallback;
import com.pribeza.board.R;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.plugin.panga.Panga;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.MiniApps;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.host.service.HostServiceRegistry;
import core.sdk.ad.AdScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class EmpowerAdProviderTest {
    private final List<String> heard = new ArrayList<>();
    private Activity page;
    private WebViewManager.Render render;

    @Before
    public void launch() {
        // The handler records each method name in call order and returns null either way, so heard
        // lists the callbacks exactly as the SDK fired them.
        EPManager.init(new EPConfig((AdVideoEventCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdVideoEventCallback.class}, (proxy, method, args) -> heard.add(method.getName()) ? null : null)));
        Activity host = MiniApps.host();
        MiniApps.launch(host, "ad", null, new ArrayList<>());
        page = MiniApps.page(host).get();
        render = AppbrandContext.getInst().getRender();
    }

    @After
    public void stop() {
        Panga.host(HostServiceRegistry.class).setAdManager(null);
    }

    private String call(String api, String params) throws Exception {
        // The JSON answer of invoke is reduced to its errMsg, such as "createVideoAd:ok". The
        // third argument is 1 in every call.
        return new JSONObject(render.invoke(api, params, 1)).getString("errMsg");
    }

    private JSONObject state(int index) throws Exception {
        String event = render.events.get(index);
        // The check fails if the event at that index isn't a state change. Otherwise the JSON
        // after the first space is parsed.
        assertEquals("onVideoAdStateChange", event.substring(0, event.indexOf(' ')));
        return new JSONObject(event.substring(event.indexOf(' ') + 1));
    }

    @Test
    public void aRewardVideoLoadsShowsAndClosesWithTheReward() throws Exception {
        // Creating unit u1 answers ok at once, and the finished load shows up as the first state
        // event, "loaded".
        assertEquals("createVideoAd:ok", call("createVideoAd", "{\"adUnitId\":\"u1\"}"));
        assertEquals("loaded", state(0).getString("state"));
        assertEquals("operateVideoAd:ok", call("operateVideoAd", "{\"adUnitId\":\"u1\",\"type\":\"show\"}"));
        // Showing attaches a container to the render's video ad before the ad screen is built.
        assertNotNull(render.getVideoAd().getContainer());

        // The ad screen is built from the intent the page started, so the real activity is driven
        // through its lifecycle.
        ActivityController<AdScreenActivity> ad = Robolectric.buildActivity(AdScreenActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        ad.get().findViewById(R.id.ad_close).performClick();
        ad.pause().stop().destroy();
        // Closing produces the second state event, with the unit id and a watched time of 30000,
        // and the container is dropped.
        JSONObject close = state(1);
        assertEquals("close", close.getString("state"));
        assertEquals("u1", close.getString("adUnitId"));
        assertEquals(30000, close.getJSONObject("data").getInt("watchedTime"));
        assertNull(render.getVideoAd().getContainer());
        assertEquals("[onAdShow, onRewardVerify, onVideoComplete, onAdClose]", heard.toString());
        // Showing the same unit again after it closed is rejected.
        assertEquals("operateVideoAd:fail rejected", call("operateVideoAd", "{\"adUnitId\":\"u1\",\"type\":\"show\"}"));
    }

    @Test
    public void aLoadWithoutNetworkIsReportedAsAnError() throws Exception {
        // With no active network, create still answers ok. The failure arrives only as an error
        // state with errCode 1003, and no other event follows it.
        shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("createVideoAd:ok", call("createVideoAd", "{\"adUnitId\":\"u1\"}"));
        JSONObject error = state(0);
        assertEquals("error", error.getString("state"));
        assertEquals(1003, error.getJSONObject("data").getInt("errCode"));
        assertEquals(1, render.events.size());
    }
}
