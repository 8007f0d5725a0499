/*
 * Keeps the guide popups' records in two ways: saveGuideShow stores the time of the latest show
 * and a running show count in the board cache preferences, while onShowPopup and onClickPopup
 * report an analytics event picked by popup type. Types outside TYPE_HOME to TYPE_UNPLUG are
 * ignored without reporting anything.
 */
package com.pribeza.board.v_x_b.a_x_b.sw;

import app.analytics.event.PageEventNames;
import app.common.lib.util.SpUtils;
import app.config2.SpKeys;
import core.feature.board.support.popup.PopupIntentParser;
import ub6b8.ubdb8.umeng.EventBuilder;

/** The guide popups' bookkeeping: when and how often one showed, and the show and click events per type (6-10). */
public class GuidePopupStats {
    /**
     * Both arrays are indexed by popupType - TYPE_HOME, so entries must follow the type constants
     * from home to unplug; with five entries each, the range checks stay in bounds only while
     * TYPE_UNPLUG is TYPE_HOME + 4.
     */
    private static final String[] SHOW_EVENTS = {PageEventNames.SHOW_HOME_POPUP, PageEventNames.SHOW_UNLOCK_POPUP,
            PageEventNames.SHOW_SWITCH_NETWORK_POPUP, PageEventNames.SHOW_CHARGE_POPUP, PageEventNames.SHOW_UNPLUG_POPUP};
    private static final String[] CLICK_EVENTS = {PageEventNames.CLICK_HOME_POPUP, PageEventNames.CLICK_UNLOCK_POPUP,
            PageEventNames.CLICK_SWITCH_NETWORK_POPUP, PageEventNames.CLICK_CHARGE_POPUP, PageEventNames.CLICK_UNPLUG_POPUP};

    public static void saveGuideShow() {
        SpUtils sp = SpUtils.getInstance(SpKeys.boardCacheKey);
        sp.putLong(SpKeys.externalGuideShowTimeKey, System.currentTimeMillis());
        // The count defaults to 0, so the first show stores 1; the time is overwritten on every
        // call.
        sp.putInt(SpKeys.externalGuideShowTimesKey, sp.getInt(SpKeys.externalGuideShowTimesKey, 0) + 1);
    }

    public static void onShowPopup(int popupType) {
        if (popupType >= PopupIntentParser.TYPE_HOME && popupType <= PopupIntentParser.TYPE_UNPLUG) {
            EventBuilder.of(SHOW_EVENTS[popupType - PopupIntentParser.TYPE_HOME]).report();
        }
    }

    /** action: 1 an action button, 2 a tap on the page, 3 the countdown ran out. */
    public static void onClickPopup(int popupType, int action) {
        if (popupType >= PopupIntentParser.TYPE_HOME && popupType <= PopupIntentParser.TYPE_UNPLUG) {
            // The action number is sent as a string parameter named action.
            EventBuilder.of(CLICK_EVENTS[popupType - PopupIntentParser.TYPE_HOME]).put("action", String.valueOf(action)).report();
        }
    }
}
