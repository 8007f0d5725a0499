/*
 * Result screen for an external reward. On open it requests the reward through RewardManager,
 * shows the reward and balance text, and loads both a native ad into the page and an interstitial.
 * goNext drives the exit sequence: it first tries the interstitial, then opens
 * FullscreenAdActivity for a result, and on a later call or on that activity's return it finishes
 * with a closing event. The close button, back press, the native ad's close and the interstitial's
 * load all call goNext. These paths share the flags interstitialRequested, interstitialShown and
 * adAttempted, so each one moves the same sequence forward instead of closing the screen directly.
 */
package app.reward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.to.base.common.MachineUtils;
import com.to.tosdk.R;
import com.to.withdraw.activity.BaseWithdrawActivity;

import core.sdk.ad.AdError;
import core.sdk.ad.AdInfo;
import core.sdk.ad.AdManager;
import core.sdk.ad.AdRequest;
import app.core.ad.feed.AdView;
import app.core.ad.feed.AdViewListener;
import app.adsdk.core.interstitial.InterstitialAd;
import app.adsdk.core.interstitial.InterstitialAdListener;
import sdk.core.base.session.LocationSource;
import sdk.net.api.ApiClient;
import sdk.net.api.EventParams;
import app.core.base.util.AdContainerHelper;
import app.core.base.util.LogUtils;
import app.common.lib.util.ToastUtils;
import ub6b8.ubdb8.sdk.EventMarker;
import core.sdk.reward.RewardManager;
import core.sdk.reward.WithdrawCallback;
import app.core.withdraw.format.AmountFormatter;
import app.tracking.click.hook.ClickTracker;

public class ExternalRewardResultActivity extends BaseWithdrawActivity implements EventMarker {
    /**
     * Request code for FullscreenAdActivity; when it returns, onActivityResult finishes this
     * screen whatever the result code is.
     */
    public static final int REQUEST_REWARD = 31418;
    public int rewardValue;
    public FrameLayout adContainer;
    public ImageView closeButton;
    public InterstitialAd interstitialAd;

    /**
     * Set in onCreate and used to measure how long after opening the interstitial finished
     * loading.
     */
    public long startTime;
    /**
     * Set once show has been called, so the interstitial is shown at most once per screen.
     */
    public boolean interstitialRequested;
    /**
     * True only while the last show call returned true; goNext then stops and waits for another
     * call.
     */
    public boolean interstitialShown;
    /**
     * Marks that an ad step has already run, so the next goNext finishes instead of starting
     * another ad.
     */
    public boolean adAttempted;

    /**
     * Passes the amount as extra_reward_value, which onCreate reads with a default of 0.
     */
    public static void startForResult(Activity activity, int amount, int requestCode) {
        Intent intent = new Intent(activity, ExternalRewardResultActivity.class);
        intent.putExtra("extra_reward_value", amount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        LogUtils.log("ExternalPopupManager", "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REWARD) {
            finishWithReward();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen; it moves the ad sequence forward like the close button.
        goNext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        LogUtils.log("ExternalPopupManager", "ToExternalRewardResultActivity onCreate");
        rewardValue = getIntent().getIntExtra("extra_reward_value", 0);
        setContentView(R.layout.to_activity_external_reward_result);
        initViews();

        // All three calls are asynchronous, so the page is shown while the reward request and both
        // ads are still pending.
        requestReward();
        loadNativeAd();
        loadInterstitialAd();

        ApiClient.reportDotAction("", new EventParams.EventParamsBuilder()
                .setEventId("9000000081").build(), null);
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.AdRequestBuilder()
                .setSlotId("YOUR_INTERSTITIAL_AD_SLOT_ID")
                .build();
        AdManager.getInstance().loadInterstitialAd(this, adRequest, new InterstitialAdListener() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd, AdInfo adInfo, boolean isCache) {
                super.onAdLoaded(interstitialAd, adInfo, isCache);
                ExternalRewardResultActivity.this.interstitialAd = interstitialAd;
                // Example: if the ad loads 300 ms after opening, delta is 300, which is under
                // 1000, so goNext is posted 700 ms later; if it loads after 1500 ms, goNext runs
                // at once.
                final long delta = System.currentTimeMillis() - startTime;
                LogUtils.log("ExternalPopupManager", "onInterstitialAdLoaded", delta);
                // keep the result page visible for at least one second
                final int minStandStill = 1000;
                if (delta >= minStandStill) {
                    goNext();
                } else {
                    // The delayed goNext returns early if the screen is already finishing by then.
                    adContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            goNext();
                        }
                    }, minStandStill - delta);
                }
            }

            @Override
            public void onAdFailed(AdError adError, AdInfo adInfo) {
                super.onAdFailed(adError, adInfo);
                ExternalRewardResultActivity.this.interstitialShown = false;
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                super.onAdClicked(adInfo);
            }

            @Override
            public void onAdShown(AdInfo adInfo) {
                super.onAdShown(adInfo);
                ExternalRewardResultActivity.this.interstitialShown = false;
            }
        });
    }

    private void loadNativeAd() {
        AdRequest adRequest = new AdRequest.AdRequestBuilder()
                .setSlotId("YOUR_NATIVE_AD_SLOT_ID")
                .setName("信息流-离线奖励")
                .setAdCount(8)
                .build();
        // Requests a native ad with a count of 8; onAdViewReady places the view in adContainer,
        // and closing the ad moves the sequence forward.
        AdManager.getInstance().loadNativeAd(this, adRequest, new AdViewListener() {
            @Override
            public void onAdLoaded(AdView adView, AdInfo adInfo, boolean fromCache) {
                adView.show(ExternalRewardResultActivity.this);
            }

            @Override
            public void onAdFailed(AdError adError) {

            }

            @Override
            public void onAdExposed(View view) {

            }

            @Override
            public void onAdViewReady(View view) {
                adContainer.addView(view);
            }

            @Override
            public void onAdClosed() {
                goNext();
            }
        });
    }

    /**
     * Trace with no interstitial loaded: showInterstitialAd does nothing and interstitialShown
     * stays false, so FullscreenAdActivity starts and adAttempted becomes true; its return then
     * calls finishWithReward. If the interstitial shows, adAttempted and interstitialShown become
     * true and this call returns early.
     */
    private void goNext() {
        LogUtils.log("ExternalPopupManager", "goNext");
        // Stops a delayed or repeated call from starting ads or reporting the close again after
        // finishing has begun.
        if (isFinishing()) {
            return;
        }
        if (!adAttempted) {
            showInterstitialAd();
        }
        if (interstitialShown) {
            return;
        }
        if (!adAttempted) {
            FullscreenAdActivity.startSelf(this, REQUEST_REWARD);
            adAttempted = true;
        } else {
            finishWithReward();
        }
    }

    private void finishWithReward() {
        LogUtils.log("ExternalPopupManager", "dealFinish");
        ApiClient.reportDotAction("", new EventParams.EventParamsBuilder()
                .setEventId("9000000082").build(), null);
        finish();
    }

    private void showInterstitialAd() {
        LogUtils.log("ExternalPopupManager", "showInterstitialAd", interstitialRequested);
        // Null means the interstitial has not loaded yet; once interstitialRequested is set, later
        // calls skip show even if it returned false.
        if (!interstitialRequested && interstitialAd != null) {
            LogUtils.log("ExternalPopupManager", "mToInterstitialAd.show");
            interstitialRequested = true;
            boolean shown = interstitialAd.show(ExternalRewardResultActivity.this);
            interstitialShown = shown;
            // adAttempted is set only when show succeeds, so a failed show still falls through to
            // the full-screen ad.
            if (shown) {
                adAttempted = true;
            }
        }
    }

    private void requestReward() {
        // Without a network the reward request is skipped with a toast, but the page still shows
        // and the ads still load.
        if (!MachineUtils.isNetworkAvailable(this)) {
            ToastUtils.show(R.string.to_wd_network_error);
            return;
        }
        RewardManager.getInstance().request(rewardValue, new WithdrawCallback() {

            @Override
            public void onSuccess(float balance) {
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    private void initViews() {
        AdContainerHelper.init(this, 0, null);
        closeButton = findViewById(R.id.close_iv);
        adContainer = findViewById(R.id.ad_lay);
        TextView tvTips = findViewById(R.id.reward_tips_tv);
        TextView tvRmb = findViewById(R.id.my_rmb_tv);
        String rewardUnit = RewardManager.getRewardUnit();
        // The argument joins the amount and the unit into one string, for example 50 followed by
        // the unit text, and the result is parsed as HTML.
        tvTips.setText(Html.fromHtml(getString(R.string.to_external_reward_result_tips, rewardValue + rewardUnit)));
        int moneyValue = LocationSource.getInstance().getAmount();
        // The LocationSource amount is read twice: once shown raw with the reward unit, and once
        // passed through AmountFormatter.format with 10000.
        tvRmb.setText(getString(R.string.to_external_reward_result_rmb, moneyValue + rewardUnit, AmountFormatter.format(LocationSource.getInstance().getAmount(), 10000)));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
                // The close button uses goNext, so it may show an ad first instead of closing.
                goNext();
            }
        });
    }

}
