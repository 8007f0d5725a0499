/*
 * Implements CameraApi and declares no members of its own.
 */
package app.miniapp.core;

public class CameraApiImpl implements CameraApi {
}
