/*
 * Implements UiApi and declares no members of its own.
 */
package app.miniapp.core;

public class UiApiImpl implements UiApi {
}
