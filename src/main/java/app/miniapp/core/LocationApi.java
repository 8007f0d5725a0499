/*
 * An empty interface with no methods declared on it.
 */
package app.miniapp.core;

public interface LocationApi {
}
