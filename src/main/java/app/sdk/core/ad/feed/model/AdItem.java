/*
 * Plain data holder for one ad entry, with no behavior of its own; each public field carries a
 * @JsonField key, and several keys differ from the field names, such as "ad_monitor_url" on
 * adMonitorUrls. Template.content holds one of these.
 */
package app.sdk.core.ad.feed.model;

import app.sdk.core.data.json.annotation.JsonField;
import shell.base.module.remote.api.response.FeedData;

import java.util.List;

public class AdItem {
    @JsonField("id")
    public String id;

    @JsonField("ad_common")
    public FeedData.AdCommon adCommon;

    @JsonField("ad_monitor_url")
    public List<FeedData.MonitorUrl> adMonitorUrls;

    @JsonField("video")
    public FeedData.Video video;

    @JsonField("operate")
    public Operate operate;

    @JsonField("deeplink_info")
    public DeeplinkInfo deeplinkInfo;

    @JsonField("videoInfo")
    public VideoInfo videoInfo;

    /**
     * An int rather than a boolean, so it reads 0 when never set.
     */
    @JsonField("invokeable")
    public int invokeable;

    @JsonField("encourage_info")
    public FeedData.EncourageInfo encourageInfo;
}
