/*
 * Tests the subscription settings page of a running mini app. Templates are first stored in
 * SubscribeMsgService, then the page is opened. The tests check the row texts, that the main
 * switch hides and shows the list, and that changes reach the service once, only when the page is
 * left and only if something actually changed. The scrolling tests check that rebinding rows
 * records no change and that a toggled row keeps its state.
 */
package app.subscribe.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.common.base.TestBaseApplication;
import com.tt.miniapp.R;
import com.tt.miniapp.subscribe.SubscribeMsgService;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.MiniApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionSettingsActivityTest {
    private SubscribeMsgService service;
    private SubscriptionSettingsActivity page;
    private RecyclerView list;

    /** Opens the page of a running mini app whose even templates are accepted; template 1 has no name of its own. */
    private ActivityController<SubscriptionSettingsActivity> open(int templates) {
        Activity host = MiniApps.host();
        MiniApps.launch(host, "sub", null, new ArrayList<>());
        // The mini app page has to exist before the service is fetched from AppbrandContext.
        MiniApps.page(host);
        service = AppbrandContext.getInst().getService(SubscribeMsgService.class);
        for (int i = 0; i < templates; i++) {
            service.remember("t" + i, "Title " + i, i == 1 ? "" : "Name " + i, i % 2 == 0);
        }
        ActivityController<SubscriptionSettingsActivity> controller = Robolectric.buildActivity(SubscriptionSettingsActivity.class).setup();
        page = controller.get();
        list = page.findViewById(R.id.microapp_m_rv_subscriptions);
        // Rows are bound after the page is set up, so the test waits until the list has children.
        TestBaseApplication.await(() -> list.getChildCount() > 0);
        return controller;
    }

    private View row(int index, int id) {
        return list.getChildAt(index).findViewById(id);
    }

    @Test
    public void switchesAreSentOnceWhenThePageIsLeft() {
        ActivityController<SubscriptionSettingsActivity> controller = open(2);
        assertEquals("Name 0", ((TextView) row(0, R.id.microapp_m_tv_subscription_name)).getText().toString());
        assertEquals("Title 1", ((TextView) row(1, R.id.microapp_m_tv_subscription_name)).getText().toString());
        View main = page.findViewById(R.id.microapp_m_subscription_main_switch);
        // Main off, main on, row 1 on, main off again: the page leaves the main switch off and row
        // 1 checked.
        main.performClick();
        assertEquals(View.GONE, list.getVisibility());
        main.performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        row(1, R.id.microapp_m_subscription_switch).performClick();
        main.performClick();

        page.findViewById(R.id.microapp_m_page_close).performClick();
        // The close click and the end of the lifecycle both happen, yet the service must see
        // exactly one update.
        controller.pause().stop().destroy();
        assertEquals(1, service.updates);
        assertFalse(service.isMainSwitchOn());
        // Entry 1 among the no-ask subscriptions is the template that started unaccepted and was
        // switched on.
        assertTrue(service.getNoAskSubscriptions().toArray(new app.miniapp.core.SubscriptionItem[0])[1].isChecked());
    }

    @Test
    public void aTemplateToggledBackIsNoChange() {
        ActivityController<SubscriptionSettingsActivity> controller = open(2);
        row(1, R.id.microapp_m_subscription_switch).performClick();
        row(1, R.id.microapp_m_subscription_switch).performClick();
        // Toggling a row twice brings it back to its stored state, so nothing is recorded and
        // stopping the page sends no update.
        assertEquals(0, page.changedSubscriptions.size());
        controller.pause().stop();
        assertEquals(0, service.updates);
    }

    @Test
    public void scrollingRebindsRowsWithoutChanges() {
        open(40);
        // Five scrolls of 400 px move the first visible row past adapter position 8, so rows are
        // recycled and rebound.
        for (int i = 0; i < 5; i++) {
            list.scrollBy(0, 400);
        }
        assertTrue(((RecyclerView.LayoutParams) list.getChildAt(0).getLayoutParams()).getViewAdapterPosition() > 8);
        assertEquals(0, page.changedSubscriptions.size());
    }

    @Test
    public void aToggledRowKeepsItsStateWhenScrolledBack() {
        open(40);
        // Row 1 is toggled once before scrolling away and back.
        row(1, R.id.microapp_m_subscription_switch).performClick();
        for (int i = 0; i < 5; i++) {
            list.scrollBy(0, 400);
        }
        for (int i = 0; i < 5; i++) {
            list.scrollBy(0, -400);
        }
        assertTrue(((Checkable) row(1, R.id.microapp_m_subscription_switch)).isChecked());
        // After rebinding the switch still shows the toggled state, and the page still holds
        // exactly one change.
        assertEquals(1, page.changedSubscriptions.size());
    }
}
