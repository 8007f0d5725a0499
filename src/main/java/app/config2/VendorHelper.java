/*
 * Chooses between two PlaceholderValues strings based on the channel from AttributionReporter. The
 * exact, case-sensitive channel "huawei" gets one pair and every other channel gets the other.
 */
package app.config2;

import android.content.Context;

import ub6b8.ubdb8.sdk.AttributionReporter;

public final class VendorHelper {

    /**
     * Returns libraryStringC for "huawei", else libraryStringA; a null channel would throw
     * NullPointerException at the switch.
     */
    public static String getVendorKeyA(Context context) {
        String vendor = AttributionReporter.getChannel(context);
        switch (vendor) {
            case "huawei" -> {
                return PlaceholderValues.libraryStringC;
            }
            default -> {
                return PlaceholderValues.libraryStringA;
            }
        }
    }

    /**
     * Same choice as getVendorKeyA but with libraryStringD for "huawei" and libraryStringB
     * otherwise.
     */
    public static String getVendorKeyB(Context context) {
        String vendor = AttributionReporter.getChannel(context);
        switch (vendor) {
            case "huawei" -> {
                return PlaceholderValues.libraryStringD;
            }
            default -> {
                return PlaceholderValues.libraryStringB;
            }
        }
    }
}
