/*
 * Loads the exit interstitial through the ad manager, shows it as soon as it loads, and ends in
 * the caller's callback.
 */
package app.service.ad.exit;

import android.app.Activity;

import app.adsdk.core.interstitial.InterstitialAd;
import app.adsdk.core.interstitial.InterstitialAdListener;
import core.sdk.ad.AdError;
import core.sdk.ad.AdInfo;
import core.sdk.ad.AdManager;
import core.sdk.ad.AdRequest;

/** Shows the full-screen ad of the app's exit. */
public class ExitAdHelper {
    public static final String SCENE_ID = "interaction_exit";
    public static final String SCENE_DESC = "退出插屏";

    public static void show(final Activity activity, final ExitAdCallback callback) {
        // The request carries only the scene id and its description.
        AdRequest request = new AdRequest.AdRequestBuilder().setAdSceneId(SCENE_ID).setAdSceneDesc(SCENE_DESC).build();
        AdManager.getInstance().loadInterstitialAd(activity, request, new InterstitialAdListener() {
            @Override
            public void onAdLoaded(InterstitialAd ad, AdInfo info, boolean fromCache) {
                // If show returns false the callback runs at once; when it returns true, the
                // callback is left to onAdClose.
                if (!ad.show(activity)) {
                    callback.onFinish();
                }
            }

            @Override
            public void onAdFailed(AdError error, AdInfo info) {
                // A failed load still ends the flow, so the caller moves on without an ad.
                callback.onFinish();
            }

            @Override
            public void onAdClose(AdInfo info) {
                callback.onFinish();
            }
        });
    }
}
