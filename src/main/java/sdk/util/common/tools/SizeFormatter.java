/*
 * Turns a byte count into text with at most one decimal and a unit from B up to GB.
 */
package sdk.util.common.tools;

import java.util.Locale;

/** A byte count as short text, e.g. 12.3MB. */
public class SizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    public static String format(long bytes) {
        double value = bytes;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is GB. So 1,536 bytes gives
        // 1.5KB, and 5 TB stays in GB as 5120.0GB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Plain bytes print as a whole number, such as 512B. Locale.US keeps the decimal separator
        // a dot.
        return unit == 0 ? bytes + UNITS[0] : String.format(Locale.US, "%.1f%s", value, UNITS[unit]);
    }
}
