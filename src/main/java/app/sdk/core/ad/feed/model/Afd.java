/*
 * Pairs a type_detail tag with a Render; isAfdNon compares the tag to "afd_non", giving false when
 * it is null.
 */
package app.sdk.core.ad.feed.model;

import app.sdk.core.data.json.annotation.JsonField;

public class Afd {
    public boolean isAfdNon() {
        return "afd_non".equals(typeDetail);
    }

    @JsonField("type_detail")
    public String typeDetail;

    @JsonField("info")
    public Render info;
}
