/*
 * Implements DeviceApi and declares no members of its own.
 */
package app.miniapp.core;

public class DeviceApiImpl implements DeviceApi {
}
