/*
 * Implements ClipboardApi without adding any fields or methods.
 */
package app.miniapp.core;

public class ClipboardApiImpl implements ClipboardApi {
}
