package ad.video.empower;

import androidx.annotation.NonNull;

import com.bytedance.pangolin.empower.ad.callback.AdVideoEventCallback;
import com.tt.miniapphost.AppBrandLogger;

import ads.core.view.AdOperation;
import ads.core.view.AdPresenter;

/**
 * Presenter that hands ad operations to one RewardVideoController, created with this presenter and
 * its host.
 */
public class AppBrandRewardVideoAd extends AdPresenter {
    public RewardVideoController rewardVideo;

    public AppBrandRewardVideoAd(@NonNull AdPresenter.Host host, AdVideoEventCallback adVideoEventCallback) {
        super(host);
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
    public boolean isPlaying() {
        AppBrandLogger.d("tma_empower_ad", "onBackPressed");
        // Returns canClose(), which is always false in the controller.
        return rewardVideo.canClose();
    }

    @Override
    public boolean isLoadedFor(AdOperation adOperation) {
        return false;
    }

    /**
     * Routes create requests to createVideoAd, which only stores the request and starts a load.
     */
    @Override
    public boolean isPlayingAd(AdOperation adOperation) {
        AppBrandLogger.d("tma_empower_ad", "onCreateVideoAd:" + adOperation.action);
        return rewardVideo.createVideoAd(adOperation);
    }

    /**
     * Routes load, show and destroy actions to operateVideoAd.
     */
    @Override
    public boolean playAd(AdOperation adOperation) {
        AppBrandLogger.d("tma_empower_ad", "onOperateVideoAd:" + adOperation.action);
        return rewardVideo.operateVideoAd(adOperation);
    }

    @Override
    public void stop() {
        AppBrandLogger.d("tma_empower_ad", "onDestroyActivity");
    }

    @Override
    public void pause() {
        // Fires the close callback, which sends state and resets only if an ad is showing.
        rewardVideo.closeVideo();
        AppBrandLogger.d("tma_empower_ad", "onResumeActivity");
    }

    @Override
    public void release() {
        AdLog.i("tma_empower_ad", "onCreateActivity");
    }

    @Override
    public boolean isLoaded() {
        // Reports the controller's playing flag.
        return rewardVideo.isPlaying();
    }

    @Override
    public void load() {
        AppBrandLogger.d("tma_empower_ad", "setRootViewRenderComplete");
    }

    @Override
    public void play() {
        AppBrandLogger.d("tma_empower_ad", "onPauseActivity");
    }

    @Override
    public String getAdType(AdOperation adOperation) {
        return null;
    }
}
