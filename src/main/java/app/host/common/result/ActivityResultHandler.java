/*
 * Declares an empty public class; it has no fields or methods.
 */
package app.host.common.result;

public class ActivityResultHandler {
}
