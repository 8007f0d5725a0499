/*
 * Adapts the host's presenter callbacks to a RewardVideoController made in the constructor. Create
 * and operate requests are logged and forwarded to it, a back press returns its canClose result,
 * an activity resume runs its close path, and isVideoPlaying reads its playing flag. Pause,
 * release and load checks answer false and the ad type is null.
 */
package ad.video.empower;

import androidx.annotation.NonNull;

import com.bytedance.pangolin.empower.ad.callback.AdVideoEventCallback;
import com.tt.miniapphost.AppBrandLogger;

import ads.core.view.AdOperation;
import ads.core.view.AdPresenter;

public class AppBrandRewardVideoAd extends AdPresenter {
    public RewardVideoController rewardVideo;

    public AppBrandRewardVideoAd(@NonNull AdPresenter.Host host, AdVideoEventCallback adVideoEventCallback) {
        super(host);
        // The controller creates its SDK loader from getActivity() during this call, not on the
        // first load.
        rewardVideo = new RewardVideoController(this,host, adVideoEventCallback);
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
        AppBrandLogger.d("tma_empower_ad", "onBackPressed");
        // The controller's canClose always returns false, so this does too.
        return rewardVideo.canClose();
    }

    @Override
    public boolean isLoadedFor(AdOperation adOperation) {
        return false;
    }

    @Override
    public boolean onCreateVideoAd(AdOperation adOperation) {
        AppBrandLogger.d("tma_empower_ad", "onCreateVideoAd:" + adOperation.action);
        return rewardVideo.createVideoAd(adOperation);
    }

    @Override
    public boolean onOperateVideoAd(AdOperation adOperation) {
        AppBrandLogger.d("tma_empower_ad", "onOperateVideoAd:" + adOperation.action);
        return rewardVideo.operateVideoAd(adOperation);
    }

    @Override
    public void onDestroyActivity() {
        AppBrandLogger.d("tma_empower_ad", "onDestroyActivity");
    }

    @Override
    public void onResumeActivity() {
        // closeVideo runs the listener's close handler if an ad was loaded; that handler fires
        // onAdClose and, only while a video is playing, sends the close state and resets the
        // controller.
        rewardVideo.closeVideo();
        AppBrandLogger.d("tma_empower_ad", "onResumeActivity");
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
        AppBrandLogger.d("tma_empower_ad", "setRootViewRenderComplete");
    }

    @Override
    public void onPauseActivity() {
        AppBrandLogger.d("tma_empower_ad", "onPauseActivity");
    }

    @Override
    public String getAdType(AdOperation adOperation) {
        return null;
    }
}
