/*
 * Implements SensorApi and declares no members of its own.
 */
package app.miniapp.core;

public class SensorApiImpl implements SensorApi {
}
