/*
 * Turns an interstitial ad's show callback into an app-wide event message carrying CODE_267; all
 * other callbacks keep their inherited behaviour.
 */
package app.ad.render;

import core.sdk.ad.AdInfo;
import app.ad.scene.AdStateCodes;
import app.adsdk.core.interstitial.InterstitialAdListener;
import app.common.lib.event.EventDispatcher;
import app.common.lib.event.EventMessage;

public class AdActionReporter extends InterstitialAdListener {

    @Override
    public void onAdShow(AdInfo adInfo) {
        EventDispatcher.dispatch(new EventMessage(AdStateCodes.CODE_267));
    }
}
