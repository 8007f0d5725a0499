/*
 * Builds a PopupInfo for a guide popup type from the stored external-ad config, pairing the type
 * with its own layout.
 */
package core.feature.board.guide.config.popup.info;

import com.pribeza.board.R;

import org.json.JSONObject;

import sdk.config.SettingsManager;

/** The guide popup of a type (6-10): its own layout, and its texts from the external-ad config's "popups". */
public class PopupInfoLoader {
    /**
     * Indexed by type minus 6: 6 home, 7 unlock, 8 network, 9 charge, 10 unplug. This order must
     * match PopupIntentParser's constants.
     */
    private static final int[] LAYOUTS = {R.layout.popup_guide_home, R.layout.popup_guide_unlock,
            R.layout.popup_guide_network, R.layout.popup_guide_charge, R.layout.popup_guide_unplug};

    /** Null when the type is unknown or the config has no popup for it. */
    public static PopupInfo load(int popupType) {
        JSONObject popups = SettingsManager.config().optJSONObject("popups");
        JSONObject json = popups == null ? null : popups.optJSONObject(String.valueOf(popupType));
        // The range check guards the table index; type 0, which parseType returns when the extra
        // is missing, also ends here.
        if (json == null || popupType < 6 || popupType > 10) {
            return null;
        }
        // Missing texts become empty strings and a missing countDown becomes zero; a missing
        // animation stays null.
        return new PopupInfo(LAYOUTS[popupType - 6], json.optString("title"), json.optString("subtitle"),
                json.optString("action1"), json.optString("action2"), json.optString("animation", null),
                R.drawable.ic_guide_popup, json.optInt("countDown"));
    }
}
