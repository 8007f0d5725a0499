package app.sdk.core.ad.feed.model;

import app.sdk.core.data.json.annotation.JsonField;

import java.util.List;

public class Render {
    /**
     * Returns the value of the first entry keyed "extraParam", or "" when there is no extra list or
     * no entry has that key. Later duplicates are ignored.
     */
    public String getExtraParam() {
        if (extras == null) {
            return "";
        }
        for (KeyValue extra : extras) {
            if ("extraParam".equals(extra.key)) {
                return extra.value;
            }
        }
        return "";
    }

    public class KeyValue {
        @JsonField("k")
        public String key;

        @JsonField("v")
        public String value;
    }

    @JsonField("id")
    public String id;

    @JsonField("isRenderReturnGoodsInfo")
    public boolean isRenderReturnGoodsInfo;

    @JsonField("material")
    public List<Material> materials;

    @JsonField("extra")
    public List<KeyValue> extras;
}
