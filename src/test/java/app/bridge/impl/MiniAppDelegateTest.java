/*
 * Launches mini app tt01 with a URL and a listener list. It checks that the page opened, reported
 * "shown" and shows its title, and that MiniAppDelegate's timestamp was set no earlier than the
 * launch. It then passes an activity result through the delegate and sees it reach the page
 * unchanged. Last, it checks that an unknown event id isn't handled while the move-to-back event
 * is, and that this event sends the page's task to the back.
 */
package app.bridge.impl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.MiniAppActivity;
import com.tt.miniapphost.MiniApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.sdk.bridge.model.ActivityResult;

@RunWith(RobolectricTestRunner.class)
public class MiniAppDelegateTest {

    @Test
    public void launchOpensThePageAndHandsResultsAndEventsToIt() {
        Activity host = MiniApps.host();
        List<String> heard = new ArrayList<>();
        long before = System.currentTimeMillis();
        MiniApps.launch(host, "tt01", "https://example.test/index.html", heard);
        MiniAppActivity page = MiniApps.page(host).get();

        assertEquals("[shown]", heard.toString());
        ArrayList<View> title = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(title, "Demo tt01", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        // Compared with a time read before the launch, so a timestamp left from earlier can't
        // pass.
        assertTrue(MiniAppDelegate.getInstance().getTimestamp() >= before);

        Intent data = new Intent().putExtra("picked", "a.png");
        ActivityResult result = MiniAppDelegate.getInstance().handleActivityResult(7, Activity.RESULT_OK, data);
        assertTrue(result.handled);
        assertEquals(7, page.resultRequestCode);
        // assertSame: the page receives the very Intent that was passed in.
        assertSame(data, page.resultData);

        // An unknown event id such as 99 returns false.
        assertFalse(MiniAppDelegate.getInstance().handleActivityEvent(host, 99));
        assertTrue(MiniAppDelegate.getInstance().handleActivityEvent(host, AppbrandContext.EVENT_MOVE_TO_BACK));
        assertTrue(shadowOf(page).isTaskMovedToBack());
    }
}
