/*
 * Reads the jump_type int extra from an intent, giving 0 when the intent or the extra is missing.
 */
package app.main.module.home.jump;

import android.content.Intent;

/** Reads where an intent that opens the home page wants to go: 1 landing, 2 search, 3 first tab, 4 novel tab. */
public class JumpIntentParser {
    public static final String KEY_JUMP_TYPE = "jump_type";

    public static int parseJumpType(Intent intent) {
        return intent == null ? 0 : intent.getIntExtra(KEY_JUMP_TYPE, 0);
    }
}
