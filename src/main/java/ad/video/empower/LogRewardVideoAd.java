/*
 * Presenter used in log mode: it mirrors AppBrandRewardVideoAd but drives a
 * LogRewardVideoController and logs through android.util.Log. Create and operate requests are
 * forwarded to the controller, back press, resume and playing queries go to it too, while pause,
 * release and load checks answer false and the ad type is null.
 */
package ad.video.empower;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.pangolin.empower.ad.callback.AdVideoEventCallback;

import ads.core.view.AdOperation;
import ads.core.view.AdPresenter;

public class LogRewardVideoAd extends AdPresenter {
    public LogRewardVideoController rewardVideo;

    public LogRewardVideoAd(@NonNull AdPresenter.Host host, AdVideoEventCallback adVideoEventCallback) {
        super(host);
        // Gets the same presenter, host and event callback that AppBrandRewardVideoAd gives its
        // controller.
        rewardVideo = new LogRewardVideoController(this, host,adVideoEventCallback);
    }

    @Override
    public boolean pauseAd(AdOperation adOperation) {
        return false;
    }

    @Override
    public boolean releaseAd(AdOperation adOperation) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        Log.d("tma_empower_ad", "onBackPressed");
        return rewardVideo.canClose();
    }

    @Override
    public boolean isLoadedFor(AdOperation adOperation) {
        return false;
    }

    @Override
    public boolean onCreateVideoAd(AdOperation adOperation) {
        // Create and operate are logged at error level and the lifecycle hooks at debug level,
        // apart from onCreateActivity, which goes through AdLog.
        Log.e("tma_empower_ad", "onCreateVideoAd:" + adOperation.action);
        return rewardVideo.createVideoAd(adOperation);
    }

    @Override
    public boolean onOperateVideoAd(AdOperation adOperation) {
        Log.e("tma_empower_ad", "onOperateVideoAd:" + adOperation.action);
        return rewardVideo.operateVideoAd(adOperation);
    }

    @Override
    public void onDestroyActivity() {
        Log.d("tma_empower_ad", "onDestroyActivity");
    }

    @Override
    public void onResumeActivity() {
        // Resume calls the controller's closeVideo before logging, as the app-brand presenter
        // does.
        rewardVideo.closeVideo();
        Log.d("tma_empower_ad", "onResumeActivity");
    }

    @Override
    public void onCreateActivity() {
        AdLog.i("tma_empower_ad", "onCreateActivity");
    }

    @Override
    public boolean isVideoPlaying() {
        return rewardVideo.isPlaying();
    }

    @Override
    public void setRootViewRenderComplete() {
        Log.d("tma_empower_ad", "setRootViewRenderComplete");
    }

    @Override
    public void onPauseActivity() {
        Log.d("tma_empower_ad", "onPauseActivity");
    }

    @Override
    public String getAdType(AdOperation adOperation) {
        return null;
    }
}
