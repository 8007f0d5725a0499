package core.app.ui.util;

import sdk.core.base.util.ScreenInfo;

/** The screen size under the name PicResultActivity uses; the work is in {@link ScreenInfo}. */
public class ScreenUtils extends ScreenInfo {
}
