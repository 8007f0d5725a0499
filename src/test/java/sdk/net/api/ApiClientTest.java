/*
 * Exercises ApiClient against the backend object of TestBaseApplication, one Answer per request.
 * Each request is sent, then json or failure blocks on the main looper until its callback ran and
 * asserts success or failure. Several tests chain calls whose results depend on earlier calls in
 * the same test, such as a balance after an award, so the order inside each test matters.
 */
package sdk.net.api;

import static com.lib.common.base.TestBaseApplication.await;
import static com.lib.common.base.TestBaseApplication.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Before
    public void loggedIn() {
        // Every test waits until RequestSender.traceId is non-empty before sending anything.
        await(() -> !RequestSender.traceId.isEmpty());
    }

    private static Answer answer() {
        return new Answer();
    }

    @Test
    public void userInfoAndBind() throws Exception {
        Answer bind = answer();
        ApiClient.bindUserAccount("cp1", "13800000000", bind);
        // Only success is checked here; the bound phone number is read back by the next call.
        bind.json();
        Answer info = answer();
        ApiClient.getSysUserInfo(info);
        assertEquals("13800000000", info.json().getString("phoneNum"));
        Answer noAccount = answer();
        // A binding with account "0" and empty fields is expected to fail with code 1001.
        ApiClient.doBindingUser(ApiClient.appId, "0", "", "", "", "", 0, noAccount);
        assertEquals(1001, noAccount.failure());
    }

    @Test
    public void goldAwardConsumeClear() throws Exception {
        Answer award = answer();
        ApiClient.doGoldAward(ApiClient.appId, "", "100", award);
        assertEquals(100, award.json().getInt("gold"));
        Answer consume = answer();
        ApiClient.doGoldConsume(ApiClient.appId, "", "30", consume);
        // The consume runs against the 100 just awarded: 100 - 30 = 70.
        assertEquals(70, consume.json().getInt("gold"));
        Answer tooMuch = answer();
        ApiClient.doGoldConsume(ApiClient.appId, "", "1000", tooMuch);
        // 1000 is more than the 70 left, and the backend is expected to answer with code 1003.
        assertEquals(1003, tooMuch.failure());
        Answer clear = answer();
        ApiClient.clearCommonUserGold(clear);
        clear.json();
        Answer gold = answer();
        ApiClient.getCommonUserGold(gold);
        // After the clear, the balance reads 0.
        assertEquals(0, gold.json().getInt("gold"));
        Answer num = answer();
        ApiClient.getCommonUserNum("video", num);
        assertEquals(0, num.json().getInt("num"));
    }

    /** The encrypted field's key is blank in this copy, so the field is left out and the server refuses. */
    @Test
    public void encryptedCallsAreRefusedAndConfigReads() throws Exception {
        Answer handle = answer();
        ApiClient.handleCommonUserGold(5, handle);
        assertEquals(1002, handle.failure());
        Answer set = answer();
        ApiClient.setCommonUserConfig("theme", "dark", set);
        assertEquals(1002, set.failure());
        Answer get = answer();
        ApiClient.getCommonUserConfig("theme", get);
        // The set was refused, so reading the same key gives an empty config.
        assertEquals("", get.json().getString("config"));
    }

    @Test
    public void configReads() throws Exception {
        // All eight requests go out before any answer is awaited, so they are in flight together;
        // each Answer then waits for its own callback.
        Answer[] answers = new Answer[8];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = answer();
        }
        ApiClient.getPayAppConfig(answers[0]);
        ApiClient.getAdsRedpacketConfig(answers[1]);
        ApiClient.getExitAdConfig(answers[2]);
        ApiClient.getExternalAdConfig(answers[3]);
        ApiClient.getAgreementConfig(answers[4]);
        ApiClient.getCpaConfig("1", "", "1", answers[5]);
        ApiClient.getJsonParam(ApiClient.appId, answers[6]);
        ApiClient.getInitInfo(ApiClient.appId, "", answers[7]);
        for (Answer a : answers) {
            // code is an Integer, and the cast unboxes it so assertEquals compares two ints.
            assertEquals(200, (int) a.await().code);
        }
        assertEquals(1, answers[2].json().getInt("switch"));
        assertTrue(answers[7].json().has("isNewUser"));
    }

    @Test
    public void redPacketFromItsConfig() throws Exception {
        Answer list = answer();
        ApiClient.getRedPacketConfigList(ApiClient.appId, "", list);
        assertEquals(2, list.json().getJSONArray("redPacketConfigList").length());
        Answer award = answer();
        // Index 2 of the listed red packets is expected to award 300 gold.
        ApiClient.doRedPacketAward("", "0", 2, award);
        assertEquals(300, award.json().getInt("gold"));
        Answer info = answer();
        ApiClient.getUserRedPacketInfo(info);
        assertEquals(1, info.json().getInt("redPackets"));
        Answer unknown = answer();
        // 9 is past the two listed entries, so the award is expected to fail with 1001.
        ApiClient.doRedPacketAward("", "0", 9, unknown);
        assertEquals(1001, unknown.failure());
    }

    @Test
    public void checkInOncePerDay() throws Exception {
        Answer first = answer();
        ApiClient.checkIn(ApiClient.appId, "", "20", first);
        assertEquals(20, first.json().getInt("gold"));
        Answer again = answer();
        ApiClient.checkIn(ApiClient.appId, "", "20", again);
        // A second check-in in the same test is expected to fail with 1004.
        assertEquals(1004, again.failure());
    }

    @Test
    public void luckyDrawUsesUpChances() throws Exception {
        Answer count = answer();
        ApiClient.getChangeCount(1, count);
        int chances = count.json().getInt("count");
        // Draws exactly as many times as the count reported, and each draw must pay more than 0
        // gold.
        for (int i = 0; i < chances; i++) {
            Answer draw = answer();
            ApiClient.doDraw(1, false, draw);
            assertTrue(draw.json().getInt("gold") > 0);
        }
        Answer none = answer();
        // With the chances used up, the next draw is expected to fail with 1005.
        ApiClient.doDraw(1, true, none);
        assertEquals(1005, none.failure());
        Answer add = answer();
        ApiClient.addChange(1, add);
        assertEquals(1, add.json().getInt("count"));
        Answer progress = answer();
        ApiClient.getProgress(1, progress);
        // drawCount is expected to match the draws made above.
        assertEquals(chances, progress.json().getInt("drawCount"));
    }

    @Test
    public void withdrawIsRefused() {
        Answer apply = answer();
        ApiClient.doWithdrawApply(ApiClient.appId, "3000", "1", "0.3", "", "", 1, apply);
        assertEquals(1006, apply.failure());
    }

    @Test
    public void eventDotReachesServer() throws Exception {
        Answer dot = answer();
        ApiClient.reportDotAction("", new EventParams.EventParamsBuilder().setEventId("9000000078").build(), dot);
        assertEquals(1, dot.json().getInt("count"));
        // backend.requests records the request names the backend saw, so the dot action is shown
        // to reach it by its name.
        assertTrue(backend.requests.contains("doDotAction"));
    }
}
