/*
 * Implements VideoApi and declares no members of its own.
 */
package app.miniapp.core;

public class VideoApiImpl implements VideoApi {
}
