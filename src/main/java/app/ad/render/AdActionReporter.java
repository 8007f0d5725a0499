package app.ad.render;

import core.sdk.ad.AdInfo;
import app.adsdk.core.interstitial.InterstitialAdListener;
import app.common.lib.event.EventDispatcher;
import app.common.lib.event.EventMessage;

public class AdActionReporter extends InterstitialAdListener {

    @Override
    public void onAdShow(AdInfo adInfo) {
        // Raw 267 equals AdStateCodes.CODE_267, so keep both in step.
        EventDispatcher.dispatch(new EventMessage(267));
    }
}
