/*
 * Launches mini app tt01 in a host, taps the page's About menu item and builds AboutActivity from
 * the intent that tap started. The description loads asynchronously, so the test waits for it
 * before checking the name, icon, category and company line. It then checks that the detail button
 * starts AppDetailActivity with the name, version and domain list as extras, and that the close
 * button finishes the page.
 */
package app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.common.base.TestBaseApplication;
import com.tt.miniapp.R;
import com.tt.miniapphost.MiniApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheRunningMiniAppAndOpensItsDetails() {
        Activity host = MiniApps.host();
        MiniApps.launch(host, "tt01", null, new ArrayList<>());
        Activity page = MiniApps.page(host).get();
        page.findViewById(R.id.microapp_m_menu_about).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        TextView desc = about.findViewById(R.id.microapp_m_about_desc);
        // Waits until the description is non-empty, since an earlier read could still see the
        // empty view.
        TestBaseApplication.await(() -> desc.getText().length() > 0);

        assertEquals("记录当天的笔记和提醒，保存在本机。", desc.getText().toString());
        assertEquals("Demo tt01", ((TextView) about.findViewById(R.id.microapp_m_about_name)).getText().toString());
        assertNotNull(((ImageView) about.findViewById(R.id.microapp_m_about_icon)).getDrawable());
        assertEquals("工具", ((TextView) about.findViewById(R.id.microapp_m_about_category)).getText().toString());
        // Compared against the string resource rather than fixed text, so the check holds in any
        // locale.
        assertEquals(about.getString(R.string.microapp_m_personal), ((TextView) about.findViewById(R.id.microapp_m_about_corp)).getText().toString());

        about.findViewById(R.id.microapp_m_about_detail).performClick();
        Intent detail = shadowOf(about).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Demo tt01", detail.getStringExtra("name"));
        assertEquals("1.0.2", detail.getStringExtra("version"));
        // The domains extra is a string list that here holds one loopback entry.
        assertEquals("[127.0.0.1]", detail.getStringArrayListExtra("domains").toString());
        about.findViewById(R.id.microapp_m_page_close).performClick();
        // isFinishing turns true as soon as finish has been called.
        assertTrue(about.isFinishing());
    }
}
