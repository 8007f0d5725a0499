/*
 * An empty interface that declares no methods for callers to use.
 */
package app.host.service.dialog;

public interface DialogApi {
}
