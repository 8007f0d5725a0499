/*
 * An empty interface that declares no methods at all.
 */
package app.host.service.router;

public interface HostBundle {
}
