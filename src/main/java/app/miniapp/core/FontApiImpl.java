/*
 * Implements FontApi and declares no members of its own.
 */
package app.miniapp.core;

public class FontApiImpl implements FontApi {
}
