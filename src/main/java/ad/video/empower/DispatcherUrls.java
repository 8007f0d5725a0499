/*
 * Supplies the fixed base URL of the dispatcher service.
 */
package ad.video.empower;

public class DispatcherUrls {

    public static String getDispatcherUrl() {
        return "https://dispatcher-pangrowth.oceanengine.com";
    }
}
