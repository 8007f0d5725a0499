/*
 * Formats a coin count as money through a coins-per-unit rate.
 */
package app.core.withdraw.format;

import java.util.Locale;

public class AmountFormatter {
    /** Coins as money, with two decimals: rate coins make one unit (e.g. 12345 at 10000 gives "1.23"). */
    public static String format(int amount, int rate) {
        // Locale.US fixes the dot as the decimal separator.
        return String.format(Locale.US, "%.2f", amount / (double) rate);
    }
}
