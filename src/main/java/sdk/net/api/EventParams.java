/*
 * Holds an event id filled through the nested builder and turns it into a one-entry map for a
 * request. build hands out the same instance the builder fills, so a setter called after build
 * still changes it.
 */
package sdk.net.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The event fields of one dot (event) report.
 */
public class EventParams {
    private String eventId;

    public Map<String, ?> toMap() {
        Map<String, Object> map = new HashMap<>();
        // The key is always present. Its value is null when no id was set.
        map.put("eventId", eventId);
        return map;
    }

    public static class EventParamsBuilder {
        private final EventParams params = new EventParams();

        public EventParamsBuilder setEventId(String eventId) {
            params.eventId = eventId;
            return this;
        }

        public EventParams build() {
            return params;
        }
    }
}
