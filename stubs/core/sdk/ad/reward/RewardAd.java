/*
 * Ad SDK stand-in: a loaded reward ad, shown as the plain ad page; closing it after it showed earns the reward.
 */
package core.sdk.ad.reward;

import core.sdk.ad.AdRequest;
import core.sdk.ad.FullScreenAd;

public class RewardAd extends FullScreenAd {
    private final AdListener listener;

    public RewardAd(AdRequest request, AdListener listener) {
        super(request);
        this.listener = listener;
    }

    @Override
    protected void onShown() {
        listener.onAdShown(info);
    }

    @Override
    protected void onClosed(boolean afterShow) {
        if (afterShow) {
            listener.onAdRewarded(info);
            listener.onAdCompleted(info);
        }
        listener.onAdClosed(info);
    }
}
