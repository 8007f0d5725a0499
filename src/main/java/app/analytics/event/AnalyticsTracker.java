/*
 * Builds JSON property objects for element clicks and page exposures and sends them to the Sensors
 * tracker under the shared event names. A JSONException is only printed. The event is still sent,
 * with whatever properties were added before the exception.
 */
package app.analytics.event;

import com.pribeza.board.function.statistic.AppSaPage;
import com.lib.sensors.SensorsTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker {

    public static void trackElementClick(AppSaPage page, String elementTitle) {
        JSONObject properties = new JSONObject();
        try {
            // A null page throws NullPointerException; a null elementTitle leaves its
            // key out.
            properties.put(EventPropertyKeys.ELEMENT_POSITION, page.getPageTitle());
            properties.put(EventPropertyKeys.ELEMENT_TITLE, elementTitle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.getInstance().trackEvent(SensorsEventNames.ELEMENT_CLICK, properties);
    }

    public static void trackPageExposure(AppSaPage page) {
        trackPageExposure(page, null);
    }

    public static void trackPageExposure(AppSaPage page, AppSaPage lastPage) {
        JSONObject properties = new JSONObject();
        try {
            // The page id and the page title both carry the page's title string.
            properties.put(EventPropertyKeys.PAGE_ID, page.getPageTitle());
            properties.put(EventPropertyKeys.PAGE_TITLE, page.getPageTitle());
            // With no previous page, as in the one-argument overload, the aheadpage_title key is
            // left out rather than set to null.
            if (lastPage != null) {
                properties.put(EventPropertyKeys.AHEADPAGE_TITLE, lastPage.getPageTitle());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.getInstance().trackEvent(SensorsEventNames.PAGE_EXPOSURE, properties);
    }
}
