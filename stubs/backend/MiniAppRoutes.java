/*
 * Stand-in for the mini-app platform's about info of a mini app (what its about page shows), read from
 * data/miniapps.json by app id.
 */
package backend;

import org.json.JSONObject;

public final class MiniAppRoutes {
    private MiniAppRoutes() {
    }

    public static void register(StandInBackend backend) {
        backend.route("miniapp/about", (params, state) -> {
            JSONObject app = new JSONObject(StandInBackend.data("miniapps.json")).optJSONObject(String.valueOf(params.get("appId")));
            return app == null ? StandInBackend.error(404, "no such mini app") : app.toString();
        });
    }
}
