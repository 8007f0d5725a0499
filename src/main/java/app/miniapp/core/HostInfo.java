/*
 * An empty interface with no methods for implementors to provide.
 */
package app.miniapp.core;

public interface HostInfo {
}
