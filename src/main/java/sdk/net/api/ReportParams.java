/*
 * Collects fields in a chainable map. toMap returns a copy, so changing that copy leaves the
 * collected fields alone.
 */
package sdk.net.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields of an advertiser report.
 */
public class ReportParams {
    private final Map<String, Object> values = new HashMap<>();

    public ReportParams put(String key, Object value) {
        // A repeated key keeps the last value.
        values.put(key, value);
        return this;
    }

    public Map<String, Object> toMap() {
        return new HashMap<>(values);
    }
}
