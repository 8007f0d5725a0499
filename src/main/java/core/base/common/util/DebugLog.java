package core.base.common.util;

import app.core.base.util.LogUtils;

/** The debug log under the name ReadingTimer and MoneyFragment use; the work is in {@link LogUtils}. */
public class DebugLog extends LogUtils {
}
