/*
 * Part of the backend stand-in (see StandInBackend): the external-ad config, which switches the pages shown outside
 * the app (lock-screen feed, guide popups and their texts, notify pages, reward popup); read from
 * data/external_ad_config.json.
 */
package backend;

import org.json.JSONObject;

public class OutsideRoutes {
    public static void register(StandInBackend b) throws Exception {
        String answer = new JSONObject(StandInBackend.data("external_ad_config.json")).put("code", 0).toString();
        b.route("getExternalAdConfig", (p, s) -> answer);
    }
}
