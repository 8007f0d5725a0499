package app.common.lib.util;

import android.view.ViewGroup;

/** Ad widths asked of the ad SDK. */
public class AdSize {
    /** A native ad as wide as its container. */
    public static final int NATIVE = ViewGroup.LayoutParams.MATCH_PARENT;
}
