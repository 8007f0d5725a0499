package app.core.common.util;

import app.common.lib.util.StatusBarUtils;

/** The status-bar helper under the name the main tabs use; the work is in {@link StatusBarUtils}. */
public class StatusBarUtil extends StatusBarUtils {
}
