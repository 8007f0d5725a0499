/*
 * Passes any input back untouched, including null and the empty string.
 */
package sdk.core.base.util;

/**
 * Unpacks the code's packed constants. The packed values are not decoded here: the value comes back as given.
 */
public class StringUtil {
    public static String unpack(String packed) {
        return packed;
    }
}
