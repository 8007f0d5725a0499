/*
 * Top-level response holder with a request id, A/B test switches and the ad list. AbTest groups
 * four switch holders under the numbered keys "1_1", "2_1", "2_2" and "3_3", and each holder keeps
 * its "switch" value as a raw string.
 */
package app.sdk.core.ad.feed.model;

import app.sdk.core.data.json.annotation.JsonField;

import java.util.List;

public class AdResponse {

    public static class DeeplinkSwitch {
        @JsonField("switch")
        public String switchValue;
    }

    public static class VideoSwitch {
        @JsonField("switch")
        public String switchValue;
    }

    public static class RenderSwitch {
        @JsonField("switch")
        public String switchValue;
    }

    /**
     * Only this switch also carries an int test_time, which reads 0 when never set.
     */
    public static class OperateSwitch {
        @JsonField("test_time")
        public int testTime;

        @JsonField("switch")
        public String switchValue;
    }

    public static class AbTest {
        @JsonField("1_1")
        public OperateSwitch operate;

        @JsonField("2_1")
        public RenderSwitch render;

        @JsonField("2_2")
        public VideoSwitch video;

        @JsonField("3_3")
        public DeeplinkSwitch deeplink;
    }

    @JsonField("reqId")
    public String reqId;

    @JsonField("ad_abtest")
    public AbTest abTest;

    /**
     * Elements are typed only as Object, so any reader must check or cast each one before use.
     */
    @JsonField("ad")
    public List<Object> ads;
}
