// Stand-in for the mini-app runtime's desktop-shortcut service: remembers that the user was sent to the settings page.
package com.tt.miniapp.shortcut;

public class ShortcutService {
    private boolean openSettingPage;

    public void setOpenSettingPage(boolean openSettingPage) {
        this.openSettingPage = openSettingPage;
    }

    public boolean isOpenSettingPage() {
        return openSettingPage;
    }
}
