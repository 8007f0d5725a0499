/*
 * Collects one HttpCallback answer for a test. code stays null until either callback runs, and
 * await waits on exactly that; json or failure then assert which of the two answers came.
 */
package sdk.net.api;

import com.lib.common.base.TestBaseApplication;

import org.json.JSONObject;

/** What a request's callback got; {@link #await()} runs the main looper until it came. */
public class Answer implements HttpCallback<String> {
    /**
     * Boxed so that null means no answer yet; any status, 0 included, marks that one came.
     */
    public Integer code;
    public String body;
    public String error;

    @Override
    public void onSuccess(int code, String body) {
        this.code = code;
        this.body = body;
    }

    @Override
    public void onFailure(int code, String message) {
        this.code = code;
        this.error = message;
    }

    public Answer await() {
        TestBaseApplication.await(() -> code != null);
        return this;
    }

    public JSONObject json() throws Exception {
        await();
        if (body == null) {
            // A failure leaves body null, so its code and message go into the error instead of
            // surfacing as a JSON parse exception.
            throw new AssertionError("failed " + code + " " + error);
        }
        return new JSONObject(body);
    }

    public int failure() {
        await();
        if (body != null) {
            throw new AssertionError("succeeded: " + body);
        }
        return code;
    }
}
