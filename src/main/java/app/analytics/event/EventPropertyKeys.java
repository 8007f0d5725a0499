/*
 * JSON property keys, of which AnalyticsTracker fills element_position, element_title, page_id,
 * page_title and aheadpage_title.
 */
package app.analytics.event;

public interface EventPropertyKeys {
    final String ELEMENT_POSITION = "element_position";
    final String PAGE_ID = "page_id";
    /**
     * pageTitle, 页面名称
     */
    final String PAGE_TITLE = "page_title";
    final String ELEMENT_TITLE = "element_title";
    /**
     * 上一个页面名称
     */
    final String AHEADPAGE_TITLE = "aheadpage_title";
    final String LIMITS_TYPE = "limits_type";
    final String IS_SUCCEED = "is_succeed";

}
