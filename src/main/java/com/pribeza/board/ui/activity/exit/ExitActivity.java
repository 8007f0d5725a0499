/*
 * Shows the leaving page. startSelf opens it, and initView wires the exit button to finish and
 * asks AdManager for a native ad of the NATIVE_RESULT_BACK scene. The listener puts the view the
 * ad SDK creates into fl_ad_container and shows a loaded ad against this activity.
 */
package com.pribeza.board.ui.activity.exit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.pribeza.board.R;
import com.pribeza.board.constant.AdScene;

import app.common.lib.base.BaseActivity;
import app.core.ad.feed.AdView;
import app.core.ad.feed.AdViewListener;
import core.sdk.ad.AdInfo;
import core.sdk.ad.AdManager;
import core.sdk.ad.AdRequest;

/** The page shown when the user leaves the app: a goodbye with a native ad, closed by its button. */
public class ExitActivity extends BaseActivity {

    public static void startSelf(Activity activity) {
        activity.startActivity(new Intent(activity, ExitActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exit;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.tv_exit).setOnClickListener(v -> finish());
        final FrameLayout container = findViewById(R.id.fl_ad_container);
        AdRequest request = new AdRequest.AdRequestBuilder().setAdSceneId(AdScene.NATIVE_RESULT_BACK.getAdSceneId())
                .setAdSceneDesc(AdScene.NATIVE_RESULT_BACK.getAdSceneDesc()).build();
        // No failure callback is overridden here, so when no ad arrives the container stays empty
        // and the page still offers its exit button.
        AdManager.getInstance().loadNativeAd(this, request, new AdViewListener() {
            @Override
            public void onAdLoaded(AdView ad, AdInfo info, boolean fromCache) {
                ad.show(ExitActivity.this);
            }

            @Override
            public void onAdViewCreated(View view) {
                container.addView(view);
            }
        });
    }
}
