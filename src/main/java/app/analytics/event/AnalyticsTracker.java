package app.analytics.event;

import com.pribeza.board.function.statistic.AppSaPage;
import com.lib.sensors.SensorsTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker {

    public static void trackElementClick(AppSaPage targetPageTitle, String elementTitle) {
        JSONObject properties = new JSONObject();
        try {
            // A null targetPageTitle throws NullPointerException; a null elementTitle leaves its
            // key out.
            properties.put(EventPropertyKeys.ELEMENT_POSITION, targetPageTitle.getPageTitle());
            properties.put(EventPropertyKeys.ELEMENT_TITLE, elementTitle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even if a put failed, carrying whatever properties were added.
        SensorsTracker.getInstance().trackEvent(SensorsEventNames.ELEMENT_CLICK, properties);
    }

    public static void trackPageExposure(AppSaPage targetPageTitle) {
        // Sends no aheadpage_title property.
        trackPageExposure(targetPageTitle, null);
    }

    public static void trackPageExposure(AppSaPage pageTitle, AppSaPage lastPageTitle) {
        JSONObject properties = new JSONObject();
        try {
            // page_id and page_title carry the same value.
            properties.put(EventPropertyKeys.PAGE_ID, pageTitle.getPageTitle());
            properties.put(EventPropertyKeys.PAGE_TITLE, pageTitle.getPageTitle());
            if (lastPageTitle != null) {
                properties.put(EventPropertyKeys.AHEADPAGE_TITLE, lastPageTitle.getPageTitle());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.getInstance().trackEvent(SensorsEventNames.PAGE_EXPOSURE, properties);
    }
}
