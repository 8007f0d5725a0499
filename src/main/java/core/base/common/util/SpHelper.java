/*
 * Opens a named preferences file; the private constructor makes getSp the only way in.
 */
package core.base.common.util;

import app.common.lib.util.SpUtils;

/** A preferences file under the name MattingPreviewActivity uses. */
public class SpHelper extends SpUtils {
    private SpHelper(String name) {
        super(name);
    }

    public static SpHelper getSp(String name) {
        return new SpHelper(name);
    }
}
