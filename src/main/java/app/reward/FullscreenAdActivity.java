/*
 * Full-screen native ad shown between the reward result and its close. It binds its container,
 * loads a native ad and closes itself when the ad fails or is closed. The loaded AdView is kept in
 * a field so it can follow the activity's pause and resume and be destroyed when finish is called.
 * ExternalRewardResultActivity starts it for a result and treats its return as the end of the ad
 * step.
 */
package app.reward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.to.tosdk.R;
import com.to.withdraw.activity.BaseWithdrawActivity;

import core.sdk.ad.AdError;
import core.sdk.ad.AdInfo;
import core.sdk.ad.AdManager;
import core.sdk.ad.AdRequest;
import app.core.ad.feed.AdView;
import app.core.ad.feed.AdViewListener;
import app.core.base.util.AdContainerHelper;
import ub6b8.ubdb8.sdk.EventMarker;

public class FullscreenAdActivity extends BaseWithdrawActivity implements EventMarker {

    public FrameLayout adContainer;
    public AdView adView;

    /**
     * Uses startActivityForResult so the caller's onActivityResult runs when this screen finishes;
     * the transition is overridden right after the start.
     */
    public static void startSelf(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FullscreenAdActivity.class), requestCode);
        activity.overridePendingTransition(R.anim.to_anim_right_in, R.anim.to_anim_alpha_out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.to_activity_external_native_ad_with_fullscreen);
        adContainer = findViewById(R.id.fl_ad_container);
        AdContainerHelper.bind(this, adContainer);
        loadAd();
    }

    @Override
    public void onPause() {
        super.onPause();
        // adView stays null until onAdLoaded, so pause and resume before loading do nothing.
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void finish() {
        // The ad is destroyed when finishing begins rather than later, and super.finish must still
        // run to close the screen.
        if (adView != null) {
            adView.destroy();
        }
        super.finish();
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.AdRequestBuilder()
                .setSlotId("YOUR_FULLSCREEN_NATIVE_AD_SLOT_ID")
                .setName("信息流-离线奖励全屏信息流")
                .setAdCount(2)
                .build();
        AdManager.getInstance().loadNativeAd(this, adRequest, new AdViewListener() {
            @Override
            public void onAdLoaded(AdView adView, AdInfo adInfo, boolean fromCache) {
                FullscreenAdActivity.this.adView = adView;
                adView.show(FullscreenAdActivity.this);
            }

            @Override
            public void onAdFailed(AdError adError) {
                // A failed load closes the screen at once, so the caller gets its result and can
                // move on.
                finish();
            }

            @Override
            public void onAdExposed(View view) {

            }

            @Override
            public void onAdViewReady(View view) {
                // Clearing the container first keeps only one ad view in it.
                adContainer.removeAllViews();
                adContainer.addView(view);
            }

            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }

}
