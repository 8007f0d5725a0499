package app.core.common.util;

import app.common.lib.util.ToastUtils;

/** The toast under the name MainReaderFragment uses; the work is in {@link ToastUtils}. */
public class ToastUtil extends ToastUtils {
}
