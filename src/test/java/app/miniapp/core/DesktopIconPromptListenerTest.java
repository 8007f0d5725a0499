/*
 * Checks that confirming the desktop icon prompt opens the app's system details settings and marks
 * the shortcut service as having opened the setting page.
 */
package app.miniapp.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;

import com.tt.miniapp.shortcut.ShortcutService;
import com.tt.miniapphost.MiniApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.feedback.SubscribeManager;

@RunWith(RobolectricTestRunner.class)
public class DesktopIconPromptListenerTest {

    @Test
    public void confirmOpensTheAppSettingsAndTellsTheShortcutService() {
        Activity page = MiniApps.host();
        DesktopIconPromptListener listener = new DesktopIconPromptListener(new ShortcutHelper(), page);
        listener.onShow();
        listener.onConfirm();
        // The settings screen is started from the activity given to the listener.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
        assertTrue(SubscribeManager.getInstance().getService(ShortcutService.class).isOpenSettingPage());
    }
}
