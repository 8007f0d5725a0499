/*
 * Implements KeyboardApi and declares no members of its own.
 */
package app.miniapp.core;

public class KeyboardApiImpl implements KeyboardApi {
}
