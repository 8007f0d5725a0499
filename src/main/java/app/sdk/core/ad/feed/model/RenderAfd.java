/*
 * Wraps one int stored under "render_afd"; it reads 0 when never set.
 */
package app.sdk.core.ad.feed.model;

import app.sdk.core.data.json.annotation.JsonField;

public class RenderAfd {
    @JsonField("render_afd")
    public int renderAfd;
}
