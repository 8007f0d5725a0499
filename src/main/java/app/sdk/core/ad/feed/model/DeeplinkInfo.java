/*
 * Holds deeplink data as four raw strings: a name, an app URL, a web URL and extra info.
 */
package app.sdk.core.ad.feed.model;

import app.sdk.core.data.json.annotation.JsonField;

public class DeeplinkInfo {
    @JsonField("name")
    public String name;

    @JsonField("app_url")
    public String appUrl;

    @JsonField("web_url")
    public String webUrl;

    @JsonField("ext_info")
    public String extInfo;
}
