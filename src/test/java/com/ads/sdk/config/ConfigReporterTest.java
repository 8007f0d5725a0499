package com.ads.sdk.config;

import static com.lib.common.base.TestBaseApplication.await;
import static com.lib.common.base.TestBaseApplication.backend;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.net.api.Answer;

/** What UpdateTimer runs every 8 hours: the device report, sent again. */
@RunWith(RobolectricTestRunner.class)
public class ConfigReporterTest {

    @Test
    public void reportSendsTheLoginReportAgain() throws Exception {
        await(() -> backend.requests.contains("doCommonLoginHis"));
        Answer answer = new Answer();
        ConfigReporter.report(answer);
        assertEquals(2, answer.json().getInt("logins"));
    }
}
