/*
 * Names the guide popup types and reads one of them from an intent's extra.
 */
package core.feature.board.support.popup;

import android.content.Intent;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The guide popup's type, carried by the intent that opens it. */
public class PopupIntentParser {
    public static final String KEY_POPUP_TYPE = "intent_key_popup_type";
    public static final int TYPE_HOME = 6;
    public static final int TYPE_UNLOCK = 7;
    public static final int TYPE_SWITCH_NETWORK = 8;
    public static final int TYPE_CHARGE = 9;
    public static final int TYPE_UNPLUG = 10;

    @IntDef({TYPE_HOME, TYPE_UNLOCK, TYPE_SWITCH_NETWORK, TYPE_CHARGE, TYPE_UNPLUG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PopupType {
    }

    public static int parseType(Intent intent) {
        // Returns 0 when the extra is absent, a value outside the types, which
        // PopupInfoLoader.load answers with null.
        return intent.getIntExtra(KEY_POPUP_TYPE, 0);
    }
}
