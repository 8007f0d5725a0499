/*
 * Ad SDK stand-in: hears an interstitial ad. The SDK's callbacks go by several names; each default hands on to the
 * other name, so a caller may override either.
 */
package app.adsdk.core.interstitial;

import core.sdk.ad.AdError;
import core.sdk.ad.AdInfo;

public abstract class InterstitialAdListener {

    public void onAdLoaded(InterstitialAd ad, AdInfo info, boolean fromCache) {
        if (fromCache) {
            onAdCached(info);
        }
        onAdLoaded(info);
        onAdLoadResult(ad, info, true);
    }

    public void onAdLoaded(AdInfo info) {
    }

    public void onAdLoadResult(InterstitialAd ad, AdInfo info, boolean ready) {
    }

    public void onAdCached(AdInfo info) {
    }

    public void onAdShown(AdInfo info) {
        onAdShow(info);
    }

    public void onAdShow(AdInfo info) {
    }

    public void onAdClicked(AdInfo info) {
        onAdClick(info);
    }

    public void onAdClick(AdInfo info) {
    }

    public void onAdClose(AdInfo info) {
    }

    public void onAdSkip(AdInfo info) {
    }

    public void onAdFailed(AdError error, AdInfo info) {
    }

    public void onAdError(AdInfo info, AdError error) {
    }
}
