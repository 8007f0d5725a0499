/*
 * Wraps a single image string stored under the "image" key.
 */
package app.sdk.core.ad.feed.model;

import app.sdk.core.data.json.annotation.JsonField;

public class Image {
    @JsonField("image")
    public String image;
}
