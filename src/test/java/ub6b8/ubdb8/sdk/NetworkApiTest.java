/*
 * Runs three NetworkApi calls under Robolectric and checks their replies. The two callback tests
 * put the reply in a one-element array, because an anonymous callback can only capture effectively
 * final locals, and then poll with await until it is filled. The feedback test passes an Answer
 * and reads it as soon as submitFeedback returns, so that call is expected to fill the Answer
 * before it returns.
 */
package ub6b8.ubdb8.sdk;

import static com.lib.common.base.TestBaseApplication.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.net.api.Answer;

@RunWith(RobolectricTestRunner.class)
public class NetworkApiTest {

    @Test
    public void serverTimeKeepsMilliseconds() {
        // Zero means no reply yet and -1 marks a failure, so either callback ends the wait below.
        long[] time = new long[1];
        NetworkApi.fetchServerTime(new NetworkApi.ServerTimeCallback() {
            @Override
            public void onServerTime(long t) {
                time[0] = t;
            }

            @Override
            public void onFailure(int code, String result) {
                time[0] = -1;
            }
        });
        await(() -> time[0] != 0);
        // A failure's -1 is far from now and fails here. A time in seconds would be about a
        // thousandth of the clock and would miss by far more than 60000.
        assertTrue(Math.abs(System.currentTimeMillis() - time[0]) < 60000);
    }

    @Test
    public void bindAccountAnswersThroughOnSuccess() {
        // Null until either callback runs. A failure writes "failed", so the assertion shows that
        // text instead of waiting forever.
        String[] got = new String[1];
        NetworkApi.bindUserAccount("cp1", "13800000000", new NetworkApi.ResponseCallback() {
            @Override
            public void onSuccess(int code, String result) {
                got[0] = "ok";
            }

            @Override
            public void onFailure(int code, String result) {
                got[0] = "failed";
            }
        });
        await(() -> got[0] != null);
        assertEquals("ok", got[0]);
    }

    @Test
    public void feedbackIsStored() throws Exception {
        Answer first = new Answer();
        NetworkApi.submitFeedback("1", "13800000000", "no sound", "", first);
        // count is the number of feedback items stored so far. The second call expects 2, so both
        // calls count toward the same user, whether or not a phone number is given.
        assertEquals(1, first.json().getInt("count"));
        Answer second = new Answer();
        NetworkApi.submitFeedback("2", "", "crash", "", second);
        assertEquals(2, second.json().getInt("count"));
    }
}
