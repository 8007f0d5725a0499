/*
 * Prints a ReportBase to the log, with a banner line carrying its channel above and below it, but
 * only while the enabled flag allows it.
 */
package sdk.checker;

import app.core.base.util.LogUtils;

public class ToSdkChecker {

    public static final String TAG = "ToSdkChecking";

    /**
     * Read once when the class initialises, so later changes in LogUtils are not seen unless this
     * public field is reassigned.
     */
    public static boolean enabled = LogUtils.isEnabled();

    public static void logReport(ReportBase report) {
        LogUtils.print(TAG, new StringBuilder()
                .append(String.format("\n********************************** TOSDK【%s】Checking *************************************\n", report.channel))
                .append(report.describe())
                .append(String.format("\n********************************** TOSDK【%s】Checking *************************************", report.channel))
        );
    }

    public static void check(ReportBase report) {
        if (!enabled) return;

        logReport(report);
    }
}
