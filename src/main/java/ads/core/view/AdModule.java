/*
 * Abstract ad module: subclasses create requests and load or show ads by id, reporting through
 * Listener. The activity is fetched from the host on each call rather than stored.
 */
package ads.core.view;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.miniapp.core.AppEnv;

abstract public class AdModule {

    public interface Host {
        Activity getActivity();
    }

    abstract public AdRequest createRequest(AdRequest.Listener listener);

    @NonNull
    public Host host;

    public AdModule(Host host) {
        this.host = host;
    }

    abstract public void showAd(String adId, Listener listener);

    public Activity getActivity() {
        return host.getActivity();
    }

    abstract public void loadAd(String adId, Listener listener);

    /**
     * Final, so subclasses cannot override it; AppEnv is read on every call.
     */
    public final String getSdkVersion() {
        return AppEnv.get().getVersion();
    }

    public interface Listener {
        void onSuccess();

        void onFailure(int errCode, String errMsg);
    }

}
