package app.common.lib.util;

/** The status-bar inset under the name WeatherMainFragment uses; the work is in {@link StatusBarUtils}. */
public class ViewUtils extends StatusBarUtils {
}
