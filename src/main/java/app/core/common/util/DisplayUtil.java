package app.core.common.util;

import app.host.bridge.ui.DisplayUtils;

/** The conversions under the name the main tabs use; the work is in {@link DisplayUtils}. */
public class DisplayUtil extends DisplayUtils {
}
