package com.lib.common.base;

import static com.lib.common.base.TestBaseApplication.await;
import static com.lib.common.base.TestBaseApplication.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.core.base.util.LogUtils;
import sdk.net.api.ApiClient;
import sdk.net.api.HttpCallback;
import sdk.net.api.RequestSender;
import ub6b8.ubdb8.sdk.OaidHelper;
import ub6b8.ubdb8.umeng.UmengAgent;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startLogsInThenSendsTheRequestMadeBefore() throws Exception {
        assertTrue(ApiClient.baseUrl.startsWith(backend.url()));
        assertEquals(OaidHelper.getOaid(), ApiClient.oaid);
        assertFalse(ApiClient.oaid.isEmpty());
        assertTrue(UmengAgent.initialized);

        String[] body = new String[1];
        // The size is taken before the call, so the check below counts only this request, whatever
        // start-up itself queued.
        int queued = ApiClient.pendingRequests.size();
        ApiClient.getCommonUserGold(new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String res) {
                body[0] = res;
            }

            @Override
            public void onFailure(int code, String message) {
                body[0] = "failed " + message;
            }
        });
        assertEquals("queued until login", queued + 1, ApiClient.pendingRequests.size());
        // Runs the main looper until either callback fires. A failure stores plain text, so the
        // JSON parse below would then throw.
        await(() -> body[0] != null);
        assertFalse(RequestSender.traceId.isEmpty());
        assertEquals(0, new JSONObject(body[0]).getInt("gold"));
        // The login call is the first request the backend records, ahead of the queued gold
        // request.
        assertEquals("doCommonUserInfo", backend.requests.get(0));
    }

    @Test
    public void startReadsTheChannelAndLogSwitchDebugStored() {
        // Committed before onCreate is rerun, so start-up reads the stored channel and log type.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_name_debug", Context.MODE_PRIVATE).edit()
                .putString("sp_key_debug_channel", "huawei").putInt("sp_key_debug_log_type", 1).commit();
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("huawei", ApiClient.channel);
        assertTrue(LogUtils.isEnabled());
        // Logging is switched back off because the switch is static and would otherwise carry into
        // later tests.
        LogUtils.setEnabled(false);
    }
}
