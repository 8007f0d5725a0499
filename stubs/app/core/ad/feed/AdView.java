/*
 * Ad SDK stand-in: a loaded native ad. show() makes its view, a solid box with the word AD, and hands it to the
 * listener; the listener hears when it is on screen and when it is tapped.
 */
package app.core.ad.feed;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribeza.board.R;

import core.sdk.ad.AdInfo;
import core.sdk.ad.AdRequest;

public class AdView {
    public final AdInfo info;
    private final AdRequest request;
    private final AdViewListener listener;
    private View view;

    public AdView(AdRequest request, AdViewListener listener) {
        this.request = request;
        this.listener = listener;
        this.info = new AdInfo(request);
    }

    public void show(Activity activity) {
        if (activity == null || view != null) {
            return;
        }
        TextView box = new TextView(activity);
        box.setId(R.id.ad_content);
        box.setText("AD");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.WHITE);
        box.setBackgroundColor(Color.rgb(0x30, 0x3f, 0x9f));
        int height = request.height > 0 ? request.height : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                120, activity.getResources().getDisplayMetrics());
        box.setLayoutParams(new ViewGroup.LayoutParams(request.width > 0 ? request.width : ViewGroup.LayoutParams.MATCH_PARENT, height));
        box.setMinHeight(height);
        box.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onAdExposed(v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(v);
                listener.onAdClicked(v);
            }
        });
        view = box;
        listener.onAdViewCreated(box);
    }

    /** Nothing plays in the placeholder, so pause and resume have nothing to do. */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
