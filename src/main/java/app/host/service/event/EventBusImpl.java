/*
 * Implements EventBus and adds no fields or methods of its own.
 */
package app.host.service.event;

public class EventBusImpl implements EventBus {
}
