/*
 * Ad SDK stand-in: a loaded interstitial ad, shown as the plain ad page.
 */
package app.adsdk.core.interstitial;

import core.sdk.ad.AdRequest;
import core.sdk.ad.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    private final InterstitialAdListener listener;

    public InterstitialAd(AdRequest request, InterstitialAdListener listener) {
        super(request);
        this.listener = listener;
    }

    @Override
    protected void onShown() {
        if (listener != null) listener.onAdShown(info);
    }

    @Override
    protected void onClicked() {
        if (listener != null) listener.onAdClicked(info);
    }

    @Override
    protected void onClosed(boolean afterShow) {
        if (listener != null) listener.onAdClose(info);
    }
}
