/*
 * Implements the host's ad manager on top of an EPConfig. initAdDepend hands the config to
 * EmpowerAdManager, and createExcitingVideoAd picks a rewarded-video presenter by mode, passing
 * either kind the config's event callback. Only the two exciting-video types are supported; the
 * module, view presenter, extras and config methods return null.
 */
package ad.video.empower;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.miniapp.core.feature.config.video.ExcitingVideoConfig;
import com.bytedance.pangolin.empower.EPConfig;
import com.tt.option.ad.AdType;

import ads.core.view.AdManager;
import ads.core.view.AdModule;
import ads.core.view.AdPresenter;
import ads.core.view.AdViewPresenter;

public class EmpowerAdProvider implements AdManager {
    /**
     * Kept from construction and read again on every createExcitingVideoAd call.
     */
    public EPConfig config;
    /**
     * The config must be non-null; createExcitingVideoAd reads its event callback.
     */
    public EmpowerAdProvider(@NonNull EPConfig epConfig){
        this.config = epConfig;
    }

    @Override
    public void initAdDepend() {
        AdLog.i("tma_empower_ad", "initAdDepend 准备开始初始化");
        // Pushes this provider's config into EmpowerAdManager when the ad dependency is initialised.
        EmpowerAdManager.setConfig(config);
    }

    @Nullable
    @Override
    public AdModule createModule(@NonNull AdModule.Host host) {
        return null;
    }


    @Nullable
    @Override
    public AdPresenter createExcitingVideoAd(@NonNull AdPresenter.Host host) {
        // Log mode is checked first, so it wins when both modes are on; with neither, no presenter
        // is made and null is returned.
        if (EmpowerAdManager.isLogMode()){
            return new LogRewardVideoAd(host, config.getAdVideoEventCallback());
        }
        if (EmpowerAdManager.isAppBrandMode()) {
            return new AppBrandRewardVideoAd(host, config.getAdVideoEventCallback());
        }
        return null;
    }

    @Nullable
    @Override
    public AdViewPresenter createViewPresenter(@NonNull AdViewPresenter.Host host) {
        return null;
    }

    @Override
    public boolean isSupported(AdType adType) {
        // GAME_EXCITING_VIDEO and APP_EXCITING_VIDEO fall through to true; any other AdType
        // reaches default and is refused.
        switch (adType) {
            case GAME_EXCITING_VIDEO:
            case APP_EXCITING_VIDEO:
                return true;
            default:
                return false;
        }
    }


    @Override
    public Bundle getExtras() {
        return null;
    }

    @Override
    public ExcitingVideoConfig getAdConfig() {
        return null;
    }
}
