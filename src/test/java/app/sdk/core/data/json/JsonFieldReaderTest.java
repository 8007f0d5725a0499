/*
 * Tests that JsonFieldReader fills model fields from JSON keys that differ from the field names.
 * This covers a nested object under a key such as "1_1" and a list of k/v pairs from which a
 * single value is picked.
 */
package app.sdk.core.data.json;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.sdk.core.ad.feed.model.AdResponse;
import app.sdk.core.ad.feed.model.Render;

public class JsonFieldReaderTest {

    @Test
    public void feedModelsAreReadByTheirJsonKeys() {
        // The keys map as follows: "ad_abtest" to abTest, "1_1" to operate, "test_time" to
        // testTime, and "switch" to switchValue.
        AdResponse response = JsonFieldReader.read(
                "{\"reqId\":\"r1\",\"ad_abtest\":{\"1_1\":{\"test_time\":3,\"switch\":\"on\"}},\"ad\":[1]}", AdResponse.class);
        assertEquals("r1", response.reqId);
        assertEquals(3, response.abTest.operate.testTime);
        assertEquals("on", response.abTest.operate.switchValue);

        Render render = JsonFieldReader.read(
                "{\"extra\":[{\"k\":\"a\",\"v\":\"1\"},{\"k\":\"extraParam\",\"v\":\"x\"}]}", Render.class);
        assertEquals("x", render.getExtraParam());
        // Without an extra array the getter still returns a non-null empty string.
        assertEquals("", JsonFieldReader.read("{\"id\":\"r\"}", Render.class).getExtraParam());
    }
}
