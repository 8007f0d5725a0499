/*
 * Holds an ad's operate block, with button and description parts, app info, a document id, a
 * package name and a type string.
 */
package app.sdk.core.ad.feed.model;

import app.sdk.core.data.json.annotation.JsonField;
import shell.base.module.download.manager.bean.model.AppInfo;

public class Operate {
    /**
     * Desc and Button are empty abstract classes, so these fields can hold only instances of
     * subclasses, or null.
     */
    public static abstract class Desc {
    }

    public static abstract class Button {
    }

    @JsonField("button")
    public Button button;

    @JsonField("desc")
    public Desc desc;

    @JsonField("app_info")
    public AppInfo appInfo;

    @JsonField("doc_id")
    public String docId;

    @JsonField("package_name")
    public String packageName;

    @JsonField("type")
    public String type;
}
