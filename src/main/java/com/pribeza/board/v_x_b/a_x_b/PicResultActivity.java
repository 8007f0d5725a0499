/*
 * Shows an image whose path arrives by intent, loads a native ad into a container below it, and
 * shares the image after an interstitial step. startSelf packs a title, an image path and an
 * analytics event id into extras, and onInit reads them, sets up the views and starts the native
 * ad load. A share tap goes from onClick to loadInteractionAd, whose callbacks call shareImage,
 * which then reports the stored event id together with the title. The loaded native ad is kept in
 * a field so the resume, pause and destroy callbacks can forward to it.
 */
package com.pribeza.board.v_x_b.a_x_b;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribeza.board.R;
import com.pribeza.board.constant.AdScene;
import com.pribeza.board.ui.widget.CommonHeaderView;

import app.sdk.core.device.DeviceInfo;
import app.common.lib.util.ToastUtils;
import core.sdk.ad.AdError;
import core.sdk.ad.AdInfo;
import core.sdk.ad.AdManager;
import core.sdk.ad.AdRequest;
import app.core.ad.feed.AdView;
import app.adsdk.core.interstitial.InterstitialAd;
import app.adsdk.core.interstitial.InterstitialAdListener;
import ub6b8.ubdb8.umeng.EventBuilder;
import core.module.main.ui.base.activity.BasePageActivity;
import app.ad.render.AdSceneClickHandler;
import core.app.ui.util.HeaderUtils;
import core.app.ui.util.ScreenUtils;
import core.app.ui.util.ShareUtils;
import app.bridge.impl.ImageLoader;
import core.system.window.WindowUtils;

public class PicResultActivity extends BasePageActivity {

    /**
     * One scene drives both the native ad request and its click handler, so the scene id and
     * description stay the same across loading and click reporting.
     */
    public static final AdScene adScene = AdScene.NATIVE_INTERNAL;

    /**
     * Extra keys shared by startSelf, which writes them, and by onInit and initViews, which read
     * them back, so both sides must use these constants.
     */
    public static final String EXTRA_TITLE = "INTENT_KEY_TITLE";
    public static final String EXTRA_IMG_PATH = "INTENT_KEY_IMG_PATH";
    public static final String EXTRA_SHARE_UM_EVENT_ID = "INTENT_KEY_SHARE_UM_EVENT_ID";

    @BindView(R.id.header_view) public CommonHeaderView mHeaderView;
    @BindView(R.id.img_iv) public ImageView mImgIv;
    @BindView(R.id.ad_lay) public ViewGroup mAdLay;

    /**
     * Stays null until onAdLoaded runs, which is why every lifecycle method checks it first: the
     * ad may never load.
     */
    public AdView nativeAd;

    public String title;
    public String imgPath;
    /**
     * Chosen by the caller of startSelf, so each entry point can log shares under its own event
     * name when shareImage reports it.
     */
    public String umEventId;

    public static void startSelf(Activity activity, String title, String imgPath, String umEventId) {
        Intent intent = new Intent(activity, PicResultActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_IMG_PATH, imgPath);
        intent.putExtra(EXTRA_SHARE_UM_EVENT_ID, umEventId);
        activity.startActivity(intent);
    }

    /**
     * The path and event id are read before initViews because initViews immediately loads imgPath
     * into the image view; the page-shown event is reported on every onInit.
     */
    @Override public void onInit(@Nullable Bundle savedInstanceState) {
        super.onInit(savedInstanceState);

        WindowUtils.setupWindow(this, 0, 0);
        WindowUtils.setupStatusBar(this);
        HeaderUtils.initHeader(this, mHeaderView);

        imgPath = getIntent().getStringExtra(EXTRA_IMG_PATH);
        umEventId = getIntent().getStringExtra(EXTRA_SHARE_UM_EVENT_ID);

        initViews();
        loadNativeAd();

        EventBuilder.of("show_picture_results_page").report();
    }

    @Override public int getLayoutId() {
        return R.layout.activity_matting_result;
    }

    private void initViews() {
        // Kept in a field because shareImage later reports it as picture_name.
        title = getIntent().getStringExtra(EXTRA_TITLE);

        mHeaderView.setTitle(title);

        mHeaderView.setOnIconClickListener(new CommonHeaderView.OnIconClickListener() {
            @Override public void onIconClick(View v) {
                // The header icon and the back key both go through finishPage rather than finish,
                // so either way out gets the base page's exit handling.
                finishPage();
            }
        });

        ImageLoader.getInstance().load(this, imgPath, null, mImgIv);
        // Tapping the preview opens the full-screen viewer on the same path.
        mImgIv.setOnClickListener(v -> PhotoViewActivity.launch(this, imgPath));
    }

    @Override public void onBackPressed() {
        finishPage();
    }

    @OnClick({ R.id.operate_share_lay })
    public void onClick(View v) {
        // Rapid repeat taps return early here, so one double tap does not start two interstitial
        // loads and two shares.
        if (DeviceInfo.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.operate_share_lay:
                // The share is not started here; it happens from the interstitial callbacks once
                // the ad is shown or fails.
                loadInteractionAd();
                break;
            default:
                break;
        }
    }

    private void shareImage() {
        ShareUtils.share(this, imgPath);

        // Reported right after the share sheet is launched, not when the user completes the share.
        EventBuilder.of(umEventId).put("picture_name", title).report();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The toast appears for any resultCode, as long as the request code is the one the share
        // helper uses.
        if (requestCode == ShareUtils.REQUEST_CODE_SHARE) {
            ToastUtils.show(getString(R.string.matting_share_success));
        }
    }

    private void loadNativeAd() {
        // The first margin value is the screen width less 24dp; for example, on a 1080-pixel-wide
        // screen where 24dp is 72 pixels, it passes 1008.
        AdRequest adRequest = new AdRequest.AdRequestBuilder()
                .setSceneId(adScene.getAdSceneId())
                .setSceneDesc(adScene.getAdSceneDesc())
                .setAdType(6)
                .setMargin(ScreenUtils.screenWidth - ScreenUtils.dp2px(24.0F), 0)
                .build();

        AdManager.getInstance().loadAd(this, adRequest, new AdSceneClickHandler(adScene) {
            @Override public void onAdViewReady(View view) {
                super.onAdViewReady(view);

                // removeAllViews before adding means a repeated ready callback still leaves only
                // one ad in the container.
                if (mAdLay != null) {
                    mAdLay.removeAllViews();
                    mAdLay.addView(view, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }

            @Override public void onAdLoaded(AdView ad, AdInfo info, final boolean fromCache) {
                // Stored before show so the lifecycle methods below can reach this ad.
                nativeAd = ad;
                nativeAd.show(PicResultActivity.this);
            }

            @Override public void onAdClosed() {

            }

            @Override public void onAdClicked(View view) {

            }

            @Override public void onAdFailed(AdError error) {

            }
        });
    }

    private void loadInteractionAd() {
        // The interstitial uses its own scene, separate from the native scene in adScene.
        AdScene interactionScene = AdScene.INTERACTION_PICTURE_INTERNAL;
        AdRequest adRequest = new AdRequest.AdRequestBuilder()
                .setSceneId(interactionScene.getAdSceneId())
                .setSceneDesc(interactionScene.getAdSceneDesc())
                .build();

        // The image is shared once the interstitial has been shown or has failed
        AdManager.getInstance().loadAd(this, adRequest, new InterstitialAdListener() {
            @Override public void onAdLoaded(InterstitialAd ad, AdInfo info, boolean fromCache) {
                super.onAdLoaded(ad, info, fromCache);
                // Shown over this activity; the share then follows from onAdShown.
                ad.show(PicResultActivity.this);
            }

            @Override public void onAdFailed(AdError error, AdInfo info) {
                super.onAdFailed(error, info);
                shareImage();
            }

            @Override public void onAdShown(AdInfo info) {
                super.onAdShown(info);
                shareImage();
            }
        });
    }

    @Override public void onResume() {
        super.onResume();
        // Forwarded only when a native ad was actually loaded.
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    @Override public void onPause() {
        super.onPause();
        if (nativeAd != null) {
            nativeAd.pause();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Releases the native ad with the page.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
