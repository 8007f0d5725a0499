/*
 * Abstract base for a video ad presenter: subclasses handle activity lifecycle callbacks, back
 * presses and per-operation calls to create, operate, pause and release ads or check whether they
 * are loaded. Host supplies the activity, root FrameLayout, screen orientation, container add and
 * remove, and a channel that sends named events with a string parameter.
 */
package ads.core.view;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

abstract public class AdPresenter {
    /**
     * Set once in the constructor; subclasses reach the host through it.
     */
    public final Host host;

    public AdPresenter(Host host) {
        this.host = host;
    }

    abstract public void onPauseActivity();

    abstract public boolean onOperateVideoAd(AdOperation operation);

    abstract public boolean onBackPressed();

    abstract public boolean onCreateVideoAd(AdOperation operation);

    abstract public String getAdType(AdOperation operation);

    abstract public void onDestroyActivity();

    abstract public void onResumeActivity();

    abstract public boolean pauseAd(AdOperation operation);

    abstract public void onCreateActivity();

    abstract public boolean releaseAd(AdOperation operation);

    abstract public boolean isVideoPlaying();

    abstract public boolean isLoadedFor(AdOperation operation);

    abstract public void setRootViewRenderComplete();

    public interface Host {
        void addContainer();

        void removeContainer();

        FrameLayout getRootView();

        int getScreenOrientation();

        void sendEvent(String name, String param);

        FragmentActivity getActivity();
    }
}
