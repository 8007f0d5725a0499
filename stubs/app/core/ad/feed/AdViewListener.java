/*
 * Ad SDK stand-in: hears a native ad. The SDK's callbacks go by several names; each default hands on to the next
 * name, so a caller may override any of them.
 */
package app.core.ad.feed;

import android.view.View;

import core.sdk.ad.AdError;
import core.sdk.ad.AdInfo;

public abstract class AdViewListener {

    public void onAdLoaded(AdView ad, AdInfo info, boolean fromCache) {
    }

    /** The ad's view is ready to be put on the page. */
    public void onAdViewCreated(View view) {
        onAdViewReady(view);
    }

    public void onAdViewReady(View view) {
        onAdRendered(view);
    }

    public void onAdRendered(View view) {
        onAdViewLoaded(view);
    }

    public void onAdViewLoaded(View view) {
    }

    /** The ad's view was shown on screen. */
    public void onAdExposed(View view) {
        onAdShow();
    }

    public void onAdShow() {
    }

    /** The SDK's own click hook, called before {@link #onAdClicked(View)}. */
    public void onAdClick(View view) {
    }

    public void onAdClicked(View view) {
        onAdClicked();
    }

    public void onAdClicked() {
    }

    public void onAdFailed(AdError error) {
        onAdError(error);
    }

    public void onAdError(AdError error) {
    }

    public void onAdClosed() {
    }
}
