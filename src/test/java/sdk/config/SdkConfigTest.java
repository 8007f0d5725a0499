/*
 * Parses the splash ad and withdraw configs from JSON strings and checks the parsed fields.
 */
package sdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkConfigTest {

    @Test
    public void splashAdConfigParse() {
        // parse and the getters are static, so each parse replaces the values the last one left.
        SplashAdConfig.parse("{\"switch\":1,\"count\":2,\"interval\":45}");
        assertTrue(SplashAdConfig.isEnabled());
        assertEquals(2, SplashAdConfig.getCount());
        assertEquals(45, SplashAdConfig.getInterval());
        // In this test a switch of 2 turns the splash ad off; only 1 means on.
        SplashAdConfig.parse("{\"switch\":2}");
        assertFalse(SplashAdConfig.isEnabled());
    }

    @Test
    public void withdrawConfigFromJson() {
        WithdrawConfig config = WithdrawConfig.fromJson(
                "{\"internal_splash_ad_switch\":1,\"internal_splash_ad_interval\":90,\"cash_reward_tips\":\"tips\"}");
        // The integer 1 becomes the boolean true, and an absent withdraw rules URL reads as an
        // empty string, not null.
        assertTrue(config.internalSplashAdSwitch);
        assertEquals(90, config.internalSplashAdInterval);
        assertEquals("tips", config.cashRewardTips);
        assertEquals("", config.withdrawRulesUrl);
        assertNull(WithdrawConfig.fromJson(""));
    }
}
