package core.app.ui.util;

import app.common.lib.util.StatusBarUtils;

/** Header set-up under the name the settings pages use; the work is in {@link StatusBarUtils}. */
public class HeaderUtils extends StatusBarUtils {
}
