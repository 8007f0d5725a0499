/*
 * An empty interface that declares no methods at all.
 */
package app.miniapp.core;

public interface ShareApi {
}
