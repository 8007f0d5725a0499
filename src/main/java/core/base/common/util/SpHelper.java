package core.base.common.util;

import app.common.lib.util.SpUtils;

/** A preferences file under the name MattingPreviewActivity uses. */
public class SpHelper {
    public static SpUtils getSp(String name) {
        return SpUtils.getInstance(name);
    }
}
