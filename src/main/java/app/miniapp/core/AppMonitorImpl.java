/*
 * Implements AppMonitor and declares no members of its own.
 */
package app.miniapp.core;

public class AppMonitorImpl implements AppMonitor {
}
