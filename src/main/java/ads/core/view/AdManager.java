/*
 * Bridge-exposed entry point for ads: it returns the ad config and extras, creates video, view and
 * module presenters from caller-supplied hosts, and answers whether an ad type is supported.
 */
package ads.core.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.host.common.annotation.bridge.BridgeMethod;
import app.miniapp.core.ad.config.model.AdConfig;

import com.tt.option.ad.AdType;

/**
 * 广告管理器
 */
public interface AdManager {

    @Nullable
    @BridgeMethod
    AdConfig getAdConfig();

    /**
     * A null result means no presenter was created, so callers must check before use.
     */
    @Nullable
    @BridgeMethod
    AdPresenter createExcitingVideoAd(AdPresenter.Host host);

    @Nullable
    @BridgeMethod
    AdViewPresenter createViewPresenter(AdViewPresenter.Host host);


    @Nullable
    @BridgeMethod
    AdModule createModule(AdModule.Host host);


    @BridgeMethod
    void initAdDepend();

    @BridgeMethod
    boolean isSupported(AdType adType);

    @BridgeMethod
    Bundle getExtras();

}
