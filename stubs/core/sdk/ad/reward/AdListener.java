/*
 * Ad SDK stand-in: hears a reward ad.
 */
package core.sdk.ad.reward;

import core.sdk.ad.AdError;
import core.sdk.ad.AdInfo;

public abstract class AdListener {

    public void onAdLoaded(RewardAd ad, AdInfo info, boolean fromCache) {
    }

    public void onAdShown(AdInfo info) {
    }

    /** The user earned the reward: the ad was closed after it showed. */
    public void onAdRewarded(AdInfo info) {
    }

    public void onAdCompleted(AdInfo info) {
    }

    public void onAdClosed(AdInfo info) {
    }

    public void onAdError(AdError error, AdInfo info) {
    }
}
