/*
 * Loads a native ad for the NATIVE_INTERNAL scene once the view exists and places the rendered ad
 * inside mAdLayout. The flow is loadNativeAd, then onAdLoaded, which keeps the newest AdView in
 * nativeAd and shows it, then onAdRendered, which swaps its view into the layout. The fragment's
 * pause, resume and destroy calls are passed on to whichever ad is held at that moment.
 */
package com.pribeza.board.ui.fragment.weather;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.pribeza.board.R;
import com.pribeza.board.constant.AdScene;

import core.sdk.ad.AdError;
import core.sdk.ad.AdInfo;
import core.sdk.ad.AdRequest;
import core.sdk.ad.AdManager;
import app.core.ad.feed.AdView;
import app.common.lib.ui.BaseFragment;
import app.common.lib.util.AdSize;
import app.ad.render.AdSceneClickHandler;

public class WeatherNativeAdFragment extends BaseFragment {

    /**
     * Null until the first onAdLoaded; every lifecycle call checks for null first.
     */
    public AdView nativeAd;

    @BindView(R.id.ad_lay)
    public ViewGroup mAdLayout;

    @Override
    public void onPause() {
        super.onPause();
        if (nativeAd != null) {
            nativeAd.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        loadNativeAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    private void loadNativeAd() {
        // Scene id and description both come from NATIVE_INTERNAL; the size and count values are
        // passed to the ad SDK exactly as written.
        AdRequest adRequest = new AdRequest.AdRequestBuilder().setAdSceneId(AdScene.NATIVE_INTERNAL.getAdSceneId()).setAdSceneDesc(AdScene.NATIVE_INTERNAL.getAdSceneDesc())
                .setAdSize(AdSize.NATIVE, 0).setRequestCount(7).build();

        AdManager.getInstance().loadAd(getActivity(), adRequest, new AdSceneClickHandler(AdScene.NATIVE_INTERNAL) {

            @Override
            public void onAdFailed(AdError error) {

            }

            @Override
            public void onAdLoaded(AdView ad, AdInfo adInfo, boolean fromCache) {
                // An ad that arrives after the fragment is gone is released at once; a later ad of
                // the request replaces the earlier one, which is released first.
                if (getActivity() == null) {
                    ad.destroy();
                    return;
                }
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = ad;
                nativeAd.show(getActivity());
            }

            @Override
            public void onAdExposed(View view) {

            }

            @Override
            public void onAdRendered(View view) {
                // The base handler's render step runs before the view is placed.
                super.onAdRendered(view);
                // The binding sets mAdLayout to null on unbind, so a render that arrives later is
                // skipped.
                if (mAdLayout != null) {
                    // Clearing first means a newer ad replaces the old view instead of stacking
                    // under it.
                    mAdLayout.removeAllViews();
                    mAdLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mAdLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weather_native_ad;
    }
}
