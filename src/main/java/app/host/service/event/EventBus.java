/*
 * An empty interface with no methods for implementors to provide.
 */
package app.host.service.event;

public interface EventBus {
}
