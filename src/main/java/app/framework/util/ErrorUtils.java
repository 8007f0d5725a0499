/*
 * Turns a throwable into text; with a null message only the class name remains.
 */
package app.framework.util;

public final class ErrorUtils {
    private ErrorUtils() {
    }

    /** "Class: message" of the throwable. */
    public static String buildErrorInfo(Throwable throwable) {
        return throwable.toString();
    }
}
