package app.ad.render;

import app.adsdk.core.AdInfo;
import app.adsdk.core.interstitial.InterstitialAdListener;
import app.base.common.event.EventDispatcher;
import app.base.common.event.EventMessage;

public class AdActionReporter extends InterstitialAdListener {

    @Override
    public void onAdShow(AdInfo adInfo) {
        // Raw 267 equals AdStateCodes.CODE_267, so keep both in step.
        EventDispatcher.dispatch(new EventMessage(267));
    }
}
