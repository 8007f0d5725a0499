/*
 * Ad SDK stand-in: the reward-ad listener under the callback names MoneyFragment uses.
 */
package core.sdk.ad.listener;

import core.sdk.ad.AdInfo;
import core.sdk.ad.reward.AdListener;
import core.sdk.ad.reward.RewardAd;

public abstract class RewardVideoListener extends AdListener {

    @Override
    public final void onAdLoaded(RewardAd ad, AdInfo info, boolean fromCache) {
        onAdLoaded((RewardVideoAd) ad, info, true);
    }

    public void onAdLoaded(RewardVideoAd ad, AdInfo info, boolean success) {
    }

    @Override
    public void onAdRewarded(AdInfo info) {
        onRewardVerify(info);
    }

    public void onRewardVerify(AdInfo info) {
    }

    @Override
    public void onAdClosed(AdInfo info) {
        onAdClose(info);
    }

    public void onAdClose(AdInfo info) {
    }
}
