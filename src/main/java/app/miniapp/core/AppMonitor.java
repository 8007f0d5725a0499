/*
 * An empty interface with no methods declared.
 */
package app.miniapp.core;

public interface AppMonitor {
}
