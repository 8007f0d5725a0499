/*
 * Ad SDK stand-in: the reward ad under the name MoneyFragment uses.
 */
package core.sdk.ad.listener;

import core.sdk.ad.AdRequest;
import core.sdk.ad.reward.AdListener;
import core.sdk.ad.reward.RewardAd;

public class RewardVideoAd extends RewardAd {
    public RewardVideoAd(AdRequest request, AdListener listener) {
        super(request, listener);
    }
}
