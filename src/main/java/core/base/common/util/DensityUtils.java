package core.base.common.util;

import app.host.bridge.ui.DisplayUtils;

/** dp conversion under the name MoneyFragment uses; the work is in {@link DisplayUtils}. */
public class DensityUtils extends DisplayUtils {
}
