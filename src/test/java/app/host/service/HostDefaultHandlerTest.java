/*
 * Checks how the mini app runtime behaves with and without a HostDefaultHandler on the
 * HostServiceRegistry. Without one, the page loads the launch URL, does not intercept tel: links,
 * keeps its own launch history and reports a timeout 3000 ms after a launch. With one, the handler
 * decides which URLs are intercepted, supplies the history list and can stop a launch with a
 * disable state. The registry is shared, so the handler is cleared after each test.
 */
package app.host.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebViewClient;

import com.tt.miniapp.plugin.panga.Panga;
import com.tt.miniapp.view.webcore.NestWebView;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.MiniApps;
import com.tt.miniapphost.entity.AppLaunchInfo;
import com.tt.miniapphost.entity.DisableStateEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HostDefaultHandlerTest {
    private final HostServiceRegistry registry = Panga.host(HostServiceRegistry.class);

    @After
    public void dropHandler() {
        // The registry outlives each test, so a handler left here would change the baseline test.
        registry.setDefaultHandler(null);
    }

    @Test
    public void withoutAHostHandlerTheRuntimeUsesTheBaselineAnswers() {
        Activity host = MiniApps.host();
        List<String> heard = new ArrayList<>();
        MiniApps.launch(host, "tt02", "https://example.test/a", heard);
        MiniApps.page(host);
        NestWebView webView = AppbrandContext.getInst().getRender().getWebView();
        assertEquals("https://example.test/a", shadowOf(webView).getLastLoadedUrl());
        // With no handler, a tel: URL is not intercepted.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:123"));
        // The runtime's own history lists the launched app id first.
        assertEquals("tt02", AppbrandContext.getInst().getLaunchHistory().get(0).appId);

        MiniApps.launch(host, "tt03", null, heard);
        // A second launch reports shown, and timeout only when the looper reaches 3000 ms: by 2999
        // ms only shown is heard, and 1 ms later the timeout arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertEquals("[shown]", heard.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("[shown, timeout]", heard.toString());
    }

    @Test
    public void aHostHandlerChangesUrlHandlingHistoryAndDisableState() {
        final List<AppLaunchInfo> recent = Collections.singletonList(new AppLaunchInfo("fromHost", 1));
        // A one-element array lets the anonymous handler read a flag the test changes later.
        final boolean[] disabled = {false};
        registry.setDefaultHandler(new HostDefaultHandler() {
            @Override
            public boolean shouldOverrideUrl(String url) {
                return url.startsWith("tel:");
            }

            @Override
            public List<AppLaunchInfo> getRecentApps() {
                return recent;
            }

            @Override
            public DisableStateEntity getDisableState(int key) {
                // Returns null while not disabled, which lets launches through.
                return disabled[0] ? new DisableStateEntity("paused") : null;
            }
        });
        Activity host = MiniApps.host();
        List<String> heard = new ArrayList<>();
        MiniApps.launch(host, "tt04", "https://example.test/b", heard);
        MiniApps.page(host);
        NestWebView webView = AppbrandContext.getInst().getRender().getWebView();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:123"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.test/c"));
        // The runtime returns the host's own list object, as assertSame requires.
        assertSame(recent, AppbrandContext.getInst().getLaunchHistory());

        disabled[0] = true;
        // Once disabled, the launch reports the state's message after shown and no page is
        // created.
        MiniApps.launch(host, "tt05", null, heard);
        assertEquals("[shown, paused]", heard.toString());
        assertNull(MiniApps.page(host));
    }
}
