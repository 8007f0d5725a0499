/*
 * Tests whether a string is neither null nor of zero length.
 */
package core.sdk.account.util;

public class StringUtils {

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
