/*
 * Abstract base for an ad view: subclasses create the view, bind an AdCallback, and handle
 * visibility, loaded state, show, hide and destroy. attachTo is final and places the created view
 * in a container. Host lets the presenter report a code or message with its source callback,
 * signal readiness and reach the AdViewModel.
 */
package ads.core.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.miniapp.core.AdCallback;

abstract public class AdViewPresenter {
    abstract public View createView(Context context);

    abstract public void bind(AdCallback adCallback);

    // Detaches the view from any previous parent and adds it to the container, filling it.
    public final boolean attachTo(ViewGroup container) {
        // createView runs on every call, so whether it returns a new or reused view is left to the
        // subclass.
        View view = createView(container.getContext());
        // A null view leaves the container untouched.
        if (view == null) return false;
        ViewParent viewParent = view.getParent();
        // This step is needed because Android's addView throws IllegalStateException for a view
        // that still has a parent.
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(view);
        }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return true;
    }

    abstract public void setVisible(boolean visible);

    public final Host host;

    public AdViewPresenter(Host host) {
        this.host = host;
    }

    abstract public void setLoaded(boolean loaded);

    abstract public boolean isReady();

    abstract public void destroy();

    abstract public void show();

    abstract public void hide();

    public interface Host {
        void report(int code, int type, AdCallback source);

        void report(int code, String message, AdCallback source);

        void notifyReady();

        AdViewModel getAdViewModel();
    }
}
