/*
 * One template entry, with a name, nested AdItem content, a RenderAfd and a deeplink command;
 * Material.info holds a list of these.
 */
package app.sdk.core.ad.feed.model;

import app.sdk.core.data.json.annotation.JsonField;

public class Template {
    @JsonField("tpl_name")
    public String tplName;

    @JsonField("content")
    public AdItem content;

    @JsonField("render_afd")
    public RenderAfd renderAfd;

    @JsonField("deeplink_cmd")
    public String deeplinkCmd;
}
