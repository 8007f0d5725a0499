/*
 * Implements MediaApi and declares no members of its own.
 */
package app.miniapp.core;

public class MediaApiImpl implements MediaApi {
}
