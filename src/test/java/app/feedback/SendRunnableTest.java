package app.feedback;

import static com.lib.common.base.TestBaseApplication.await;
import static com.lib.common.base.TestBaseApplication.backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendRunnableTest {

    @Test
    public void theContentReachesTheServerAsADot() {
        new SendRunnable(new EventReporter(), "mp_enter").run();
        // The request arrives asynchronously, so the test polls the backend's request log instead
        // of asserting at once.
        await(() -> backend.requests.contains("doDotAction"));
    }
}
