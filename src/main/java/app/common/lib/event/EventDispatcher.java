/*
 * Thin static front over EventBus.getDefault(): registration, and posting either a whole message
 * or just a code.
 */
package app.common.lib.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts {@link EventMessage}s through the default EventBus and (un)registers their subscribers.
 */
public class EventDispatcher {

    public static void register(Object subscriber) {
        // EventBus throws when a subscriber is registered twice, so an already-registered one is
        // skipped.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(EventMessage message) {
        EventBus.getDefault().post(message);
    }

    /**
     * Wraps the code in a message with null data.
     */
    public static void post(int code) {
        post(new EventMessage(code));
    }

    public static void dispatch(EventMessage message) {
        post(message);
    }
}
