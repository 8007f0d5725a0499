/*
 * Base interstitial listener that ties an ad scene to show, close and error events. Showing calls
 * the subclass's trackImpression hook and then reports the scene to the ad manager. Closing resets
 * the scene manager before the subclass's onDismissed runs, and an error also calls
 * trackImpression. Subclasses must supply load-result handling and both hooks; the remaining
 * callbacks are no-ops.
 */
package app.ad.render;

import com.pribeza.board.constant.AdScene;
import com.lib.common.base.BaseApplication;

import core.sdk.ad.AdError;
import core.sdk.ad.AdInfo;
import core.sdk.ad.AdManager;
import core.sdk.ad.AdRequest;
import app.adsdk.core.interstitial.InterstitialAd;
import app.adsdk.core.interstitial.InterstitialAdListener;
import app.adsdk.scene.AdSceneManager;

 public abstract class BaseAdSceneListener extends InterstitialAdListener {

    public final AdScene scene;

     public BaseAdSceneListener(AdScene scene) {
        this.scene = scene;
    }

    @Override
    public void onAdClose(AdInfo adInfo) {
        // Reset runs before onDismissed, so the subclass always sees the scene manager already
        // reset.
        AdSceneManager.getInstance().reset();
        onDismissed();
    }

    @Override
    public void onAdError(AdInfo adInfo, AdError adError) {
        trackImpression();
    }

    @Override
    public void onAdShow(AdInfo adInfo) {
        trackImpression();

        // scene is final but the constructor accepts null; a null scene throws here, after
        // trackImpression has already run.
        AdRequest request = new AdRequest.AdRequestBuilder()
            .setSceneId(scene.getAdSceneId())
            .setSceneDesc(scene.getAdSceneDesc())
            .build();
        AdManager.getInstance()
            .reportShow(BaseApplication.getInstance(), request);
    }

    /**
     * 广告关闭回调
     */
    public abstract void onDismissed();

    @Override
    public abstract void onAdLoadResult(InterstitialAd interstitialAd, AdInfo adInfo, boolean ready);

    public abstract void trackImpression();

    @Override
    public void onAdClick(AdInfo adInfo) {
    }

    @Override
    public void onAdCached(AdInfo adInfo) {
    }

    @Override
    public void onAdFailed(AdError error, AdInfo adInfo) {
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
    }

    @Override
    public void onAdSkip(AdInfo adInfo) {
    }
}
