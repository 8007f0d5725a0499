/*
 * Groups a list of Template entries with an id, a template id and a time-sign, all kept as
 * strings.
 */
package app.sdk.core.ad.feed.model;

import app.sdk.core.data.json.annotation.JsonField;

import java.util.List;

public class Material {
    @JsonField("info")
    public List<Template> info;

    @JsonField("id")
    public String id;

    @JsonField("templateId")
    public String templateId;

    @JsonField("imTimeSign")
    public String imTimeSign;
}
