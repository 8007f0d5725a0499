package core.system.window;

import app.common.lib.util.StatusBarUtils;

/** Window set-up under the name the settings pages use; the work is in {@link StatusBarUtils}. */
public class WindowUtils extends StatusBarUtils {
}
