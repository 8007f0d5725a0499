/*
 * CamelCase event names passed to SensorsTracker.trackEvent; AnalyticsTracker sends ELEMENT_CLICK
 * and PAGE_EXPOSURE.
 */
package app.analytics.event;

public interface SensorsEventNames {
    final String PROTECT_PROCESS = "protectProcess";

    /**
     * 元素点击数据收集
     */
    final String ELEMENT_CLICK = "elementClick";

    /**
     * 页面曝光数据
     */
    final String PAGE_EXPOSURE = "pageExposure";

    final String APP_LIMITS = "appLimits";
}
