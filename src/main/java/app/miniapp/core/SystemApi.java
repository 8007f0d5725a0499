/*
 * An empty interface that declares no methods for callers.
 */
package app.miniapp.core;

public interface SystemApi {
}
