/*
 * Static pass-through: resolve gives back exactly the string it receives, null included.
 */
package app.common.core.ad;

/**
 * Stands where the code's own hidden strings are read; it hands back what it is given (nothing is decoded).
 */
public class RxRewardedAdAwardedItem {
    public static String resolve(String value) {
        return value;
    }
}
