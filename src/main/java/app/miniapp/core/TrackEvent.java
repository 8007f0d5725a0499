/*
 * Adds nothing to EventBuilder beyond passing the event name to its constructor.
 */
package app.miniapp.core;

import ub6b8.ubdb8.umeng.EventBuilder;

/** The app's Umeng event under the name the mini-app side uses. */
public class TrackEvent extends EventBuilder {
    public TrackEvent(String eventName) {
        super(eventName);
    }
}
