/*
 * An empty interface that declares no callback methods.
 */
package app.miniapp.core;

public interface AdCallback {
}
