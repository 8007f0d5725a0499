/*
 * Ad SDK stand-in: the parts of a native ad a renderer binds. The stand-in's ads have a title and text only.
 */
package app.adsdk.nativead.render.base.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

public class NativeAdData {
    private final String title;
    private final String desc;

    public NativeAdData(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public String title() {
        return title;
    }

    public String desc() {
        return desc;
    }

    public Bitmap icon() {
        return null;
    }

    public View adIconView() {
        return null;
    }

    public String adChoiceIconUrl() {
        return null;
    }

    public String iconImageUrl() {
        return null;
    }

    public String imageUrl() {
        return null;
    }

    /** The ad's video view; the stand-in's ads have none. */
    public View createVideoView(Context context, ViewGroup parent, int width) {
        return null;
    }
}
