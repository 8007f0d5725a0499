/*
 * Reports a click on a feed ad view against the ad scene the handler was built with, by building a
 * scene request and passing it to the ad manager.
 */
package app.ad.render;

import android.view.View;

import com.pribeza.board.constant.AdScene;
import com.lib.common.base.BaseApplication;

import core.sdk.ad.AdManager;
import core.sdk.ad.AdRequest;
import app.core.ad.feed.AdViewListener;

 public abstract class AdSceneClickHandler extends AdViewListener {
     public AdSceneClickHandler(AdScene scene) {
         this.scene = scene;
     }

    public AdScene scene;

    @Override
    public void onAdClick(View view) {
        reportAdSceneClick();
    }

    /**
     * 广告场景点击事件埋点
     */
    private void reportAdSceneClick() {
        // A null scene skips reporting entirely, so the click goes unrecorded.
        if (scene != null) {
            AdRequest request = new AdRequest.AdRequestBuilder()
                .setSceneId(scene.getAdSceneId())
                .setSceneDesc(scene.getAdSceneDesc())
                .build();
            AdManager.getInstance()
                .reportClick(BaseApplication.getInstance(), request);
        }
    }
}
