/*
 * Singleton that makes one Request per URL; nothing is fetched until execute, which blocks until
 * the body arrives.
 */
package app.host.feature.net;

import java.nio.charset.StandardCharsets;

import app.host.runtime.util.NetworkUtils;

/** Plain blocking GETs of the mini-app host. */
public class NetworkClient {
    private static final NetworkClient INSTANCE = new NetworkClient();

    public static NetworkClient getInstance() {
        return INSTANCE;
    }

    public Request request(String url) {
        return new Request(url);
    }

    public static class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        /** The body as text, or null when the request fails; call it off the main thread. */
        public String execute() {
            byte[] body = NetworkUtils.download(url);
            // Bytes are always decoded as UTF-8; a null body stays null.
            return body == null ? null : new String(body, StandardCharsets.UTF_8);
        }
    }
}
