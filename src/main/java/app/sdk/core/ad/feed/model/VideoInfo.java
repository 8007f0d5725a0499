/*
 * Flat holder for a video ad's media and banner data: video and page URLs, titles, banner texts,
 * the button scheme, app identity and commands. Every field is a string except the long videoTime
 * and the untyped ext.
 */
package app.sdk.core.ad.feed.model;

import app.sdk.core.data.json.annotation.JsonField;

public class VideoInfo {
    @JsonField("videoUrl")
    public String videoUrl;
    /**
     * A long that reads 0 when never set.
     */
    @JsonField("videoTime")
    public long videoTime;
    @JsonField("vid")
    public String vid;
    @JsonField("title")
    public String title;
    @JsonField("downloadUrl")
    public String downloadUrl;
    @JsonField("bannerShareUrl")
    public String bannerShareUrl;
    @JsonField("posterImage")
    public String posterImage;
    @JsonField("bannerIcon")
    public String bannerIcon;
    @JsonField("bannerBrandName")
    public String bannerBrandName;
    @JsonField("bannerLawContent")
    public String bannerLawContent;
    @JsonField("pageUrl")
    public String pageUrl;
    @JsonField("packageName")
    public String packageName;
    @JsonField("bannerTitle")
    public String bannerTitle;
    @JsonField("appName")
    public String appName;
    @JsonField("bannerButtonText")
    public String bannerButtonText;
    @JsonField("bannerButtonScheme")
    public String bannerButtonScheme;
    /**
     * Unlike the camelCase keys around it, this field uses the snake_case key "video_cmd".
     */
    @JsonField("video_cmd")
    public String videoCmd;
    @JsonField("extInfo")
    public String extInfo;
    /**
     * Typed as Object, so any reader must check its type before use.
     */
    @JsonField("ext")
    public Object ext;
}
