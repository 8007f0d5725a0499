/*
 * Ad SDK stand-in (the ad SDK is not served): every load succeeds at once and nothing is fetched. A native ad is a
 * placeholder view, an interstitial or reward ad a plain page the user closes. A load for a scene that was preloaded
 * reports that it came from the cache. Every facade package of the SDK is this class.
 */
package core.sdk.ad;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

import app.adsdk.core.interstitial.InterstitialAd;
import app.adsdk.core.interstitial.InterstitialAdListener;
import app.core.ad.feed.AdView;
import app.core.ad.feed.AdViewListener;
import core.sdk.ad.listener.RewardVideoAd;
import core.sdk.ad.listener.RewardVideoListener;
import core.sdk.ad.reward.AdListener;

public class AdManager {
    private static final String TAG = "AdManager";
    private static final AdManager INSTANCE = new AdManager();
    private final Set<String> preloaded = new HashSet<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    private boolean takePreloaded(String kind, AdRequest request) {
        return preloaded.remove(kind + request.key());
    }

    public void preloadNativeAd(Context context, AdRequest request) {
        preloaded.add("native" + request.key());
    }

    public void preloadInterstitial(Context context, AdRequest request) {
        preloaded.add("interstitial" + request.key());
    }

    public void loadNativeAd(Context context, AdRequest request, AdViewListener listener) {
        AdView ad = new AdView(request, listener);
        listener.onAdLoaded(ad, ad.info, takePreloaded("native", request));
    }

    public void loadAd(Context context, AdRequest request, AdViewListener listener) {
        loadNativeAd(context, request, listener);
    }

    public void load(Context context, AdRequest request, AdViewListener listener) {
        loadNativeAd(context, request, listener);
    }

    public void loadInterstitialAd(Context context, AdRequest request, InterstitialAdListener listener) {
        InterstitialAd ad = new InterstitialAd(request, listener);
        listener.onAdLoaded(ad, ad.info, takePreloaded("interstitial", request));
    }

    public void loadAd(Context context, AdRequest request, InterstitialAdListener listener) {
        loadInterstitialAd(context, request, listener);
    }

    public void loadAd(Context context, AdRequest request, AdListener listener) {
        RewardVideoAd ad = new RewardVideoAd(request, listener);
        listener.onAdLoaded(ad, ad.info, false);
    }

    public void loadRewardVideo(Context context, AdRequest request, RewardVideoListener listener) {
        loadAd(context, request, (AdListener) listener);
    }

    /** Loads and shows a full-screen ad at once. */
    public void showAd(Context context, AdRequest request) {
        new InterstitialAd(request, null).show(context);
    }

    public void reportClick(Context context, AdRequest request) {
        Log.d(TAG, "click " + request.key() + " " + request.sceneDesc);
    }

    public void reportShow(Context context, AdRequest request) {
        Log.d(TAG, "show " + request.key() + " " + request.sceneDesc);
    }
}
