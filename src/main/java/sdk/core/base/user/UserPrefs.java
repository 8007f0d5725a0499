/*
 * Keeps one process-wide instance that writes the install's matched flag to the SDK's shared
 * preferences file.
 */
package sdk.core.base.user;

import sdk.core.base.util.SpStore;

/**
 * The user's stored flags; "matched" is whether the server matched the install to an ad attribution.
 */
public class UserPrefs {
    private static final UserPrefs INSTANCE = new UserPrefs();

    public static UserPrefs getInstance() {
        return INSTANCE;
    }

    public void setMatched(boolean matched) {
        // The flag is stored as the int 1 or 0, not as a boolean, so it has to be read back with
        // getInt.
        SpStore.getInstance("sp_name_sdk").put("sp_key_matched", matched ? 1 : 0);
    }
}
