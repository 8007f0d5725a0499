/*
 * Handles the events of the add-to-desktop shortcut dialog. A confirm or cancel reports the user's
 * choice, confirm also opens the shortcut settings page, and showing the dialog logs and reports a
 * tracking event.
 */
package app.miniapp.core;

import android.app.Activity;

import com.tt.miniapp.shortcut.ShortcutService;
import com.tt.miniapphost.AppBrandLogger;

import app.feedback.SubscribeManager;
import app.base.feedback.shortcut.ShortcutSettings;
import app.miniapp.core.report.shortcut.event.ShortcutDialogReporter;

public class DesktopIconPromptListener implements app.base.feedback.shortcut.ui.ShortcutDialog.Listener {

    public final ShortcutHelper host;
    public final Activity activity;
    public DesktopIconPromptListener(ShortcutHelper host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ShortcutDialogReporter.reportChoice("go_configuration");
        // 跳转设置界面，并设置 openSettingPage 参数
        ShortcutSettings.open(activity);
        // After the page is opened, the shortcut service is flagged that the settings page was
        // opened.
        SubscribeManager.getInstance().getService(ShortcutService.class).setOpenSettingPage(true);
    }

    @Override
    public void cancel() {
        ShortcutDialogReporter.reportChoice("back");
    }

    @Override
    public void onShow() {
        AppBrandLogger.d("ShortcutEventReporter", "mp_add_desktop_icon_pop_up");
        // Tracking event named the same as the log message above.
        new TrackEvent("mp_add_desktop_icon_pop_up").report();
    }
}
