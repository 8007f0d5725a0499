/*
 * Hands out SpUtils' instance for the given preferences file name.
 */
package core.ui.base.util;

import app.common.lib.util.SpUtils;

/** A preferences file under the name the lock-screen pages use. */
public class PrefsUtil {
    public static SpUtils getPrefs(String name) {
        return SpUtils.getInstance(name);
    }
}
