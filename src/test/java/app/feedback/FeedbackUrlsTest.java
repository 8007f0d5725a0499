/*
 * Checks that FeedbackUrls, with no base URL supplied by the host, builds its post-message and
 * image-upload URLs on its built-in default host.
 */
package app.feedback;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackUrlsTest {

    @Test
    public void withoutABaseUrlFromTheHostTheDefaultHostIsUsed() {
        // getInstance returns a shared instance; the test expects that nothing has set a base URL
        // on it.
        FeedbackUrls urls = FeedbackUrls.getInstance();
        assertEquals("https://i.snssdk.com/feedback/2/post_message/", urls.getPostMessageUrl());
        assertEquals("https://i.snssdk.com/feedback/image/v1/upload/", urls.getImageUploadUrl());
    }
}
