/*
 * Wraps the whole JSON answer, including its code, without parsing it. RequestSender builds it
 * only when that code is 0.
 */
package sdk.net.api;

import org.json.JSONObject;

/**
 * The server's signature for an upload to cloud object storage, as it answered it.
 */
public class CosSignResult {
    public final JSONObject data;

    public CosSignResult(JSONObject data) {
        this.data = data;
    }
}
