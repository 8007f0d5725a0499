/*
 * Runs WeChatChecker with LogUtils and ToSdkChecker switched on and reads the first line logged
 * under ToSdkChecker.TAG. The report is expected to hold a FAIL config status, the credentials
 * message and a not-found WXEntryActivity.
 */
package sdk.checker;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.core.base.util.LogUtils;

@RunWith(RobolectricTestRunner.class)
public class WeChatCheckerTest {

    @Test
    public void reportsMissingSetupWhileLogIsOn() {
        LogUtils.setEnabled(true);
        ToSdkChecker.enabled = true;
        WeChatChecker.check();
        String log = ShadowLog.getLogsForTag(ToSdkChecker.TAG).get(0).msg;
        // The log itself is the assertion message, so a failure prints the whole report.
        assertTrue(log, log.contains("config status：FAIL"));
        assertTrue(log.contains("wxAppId或wxAppKey不能为空"));
        assertTrue(log.contains(".wxapi.WXEntryActivity not found"));
        LogUtils.setEnabled(false);
    }
}
