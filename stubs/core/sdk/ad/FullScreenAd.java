/*
 * Ad SDK stand-in: an interstitial, full-screen or reward ad, shown as the plain page AdScreenActivity that the user
 * closes.
 */
package core.sdk.ad;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import app.adsdk.scene.AdSceneManager;

public abstract class FullScreenAd {
    static final SparseArray<FullScreenAd> LIVE = new SparseArray<>();
    private static int nextId;
    public final AdInfo info;
    private boolean shown;

    protected FullScreenAd(AdRequest request) {
        this.info = new AdInfo(request);
    }

    /** Opens the ad page. */
    public boolean show(Context context) {
        AdSceneManager.getInstance().onShow(info.sceneId);
        int id = ++nextId;
        LIVE.put(id, this);
        Intent intent = new Intent(context, AdScreenActivity.class).putExtra(AdScreenActivity.EXTRA_AD, id);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    final void shown() {
        shown = true;
        onShown();
    }

    final void closed() {
        AdSceneManager.getInstance().reset();
        onClosed(shown);
    }

    protected abstract void onShown();

    protected void onClicked() {
    }

    protected abstract void onClosed(boolean afterShow);
}
