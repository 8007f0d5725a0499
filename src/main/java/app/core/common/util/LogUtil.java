package app.core.common.util;

import app.core.base.util.LogUtils;

/** The news tab's name for {@link LogUtils}. */
public class LogUtil extends LogUtils {
}
