/*
 * Reports the add-to-desktop dialog choice as a tracking event with one choice attribute, then
 * sends it.
 */
package app.miniapp.core.report.shortcut.event;

import app.miniapp.core.TrackEvent;

public final class ShortcutDialogReporter {
    private ShortcutDialogReporter() {
    }

    /** Reports the user's choice in the add-to-desktop dialog. */
    public static void reportChoice(String choice) {
        new TrackEvent("mp_add_desktop_icon_pop_up").put("choice", choice).report();
    }
}
