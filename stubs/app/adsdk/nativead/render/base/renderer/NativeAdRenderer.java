/*
 * Ad SDK stand-in: the base of an app's own native-ad layout: the layout, the views that take clicks, and the binding.
 */
package app.adsdk.nativead.render.base.renderer;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import app.adsdk.nativead.render.base.data.NativeAdData;

public abstract class NativeAdRenderer {
    private final int layoutId;

    public NativeAdRenderer(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public abstract List<View> getClickViews();

    public abstract TextView getCtaView();

    public abstract View getDislikeButton();

    public abstract void bindView(Context context, View view, NativeAdData data);
}
