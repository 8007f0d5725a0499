/*
 * Sends every request as an HTTP POST of a JSON object built from the argument map, through one
 * shared OkHttp client with 15-second connect and read timeouts. Both post overloads and dispatch
 * go through send, which enqueues the call and routes the outcome through deliver onto the main
 * looper. postCosSign instead blocks on execute and returns its result directly. PendingRequest
 * keeps the pieces of a request so it can be sent later through dispatch.
 */
package sdk.net.api;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a request's fields as a JSON body and hands the answer's body to the callback on the main thread. An
 * answer is a failure when its HTTP status isn't 2xx or its JSON "code" isn't 0.
 */
public class RequestSender {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
    /**
     * Bound to the main looper, so each callback that deliver posts runs on the UI thread,
     * whichever OkHttp thread produced the answer.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Given by the server at login; requests that need it wait in ApiClient's queue until then. */
    public static String traceId = "";

    public static void post(String baseUrl, String path, Map<String, Object> args, HttpCallback callback) {
        // The two parts are joined with no separator, so baseUrl or path must carry the slash
        // between them.
        send(baseUrl + path, args, callback);
    }

    /** The encryption of a whole body needs keys this copy doesn't hold, so the body goes as it is. */
    public static void post(String baseUrl, String path, boolean useEncrypt, Map<String, Object> args,
                            HttpCallback<String> callback) {
        send(baseUrl + path, args, callback);
    }

    public static void dispatch(PendingRequest request) {
        // Uses the full URL saved when the request was created; the saved path isn't added a
        // second time.
        send(request.fullUrl, request.params, request.callback);
    }

    /** Synchronous: call it off the main thread. Null when the request fails. */
    public static CosSignResult postCosSign(String baseUrl, String path, HashMap<String, Object> args) {
        // try-with-resources closes the response even when parsing fails. A body that isn't JSON
        // throws into the catch and gives null, just like a network error.
        try (Response response = CLIENT.newCall(request(baseUrl + path, args)).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            // Both checks must pass: an HTTP 200 with code 5 gives null, and so does a 500 whose
            // body says code 0. A 2xx body with no code reads 0 and succeeds.
            return response.isSuccessful() && json.optInt("code") == 0 ? new CosSignResult(json) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static Request request(String url, Map<String, Object> args) {
        // A null map is sent as "{}".
        JSONObject body = args == null ? new JSONObject() : new JSONObject(args);
        // Request.Builder.url throws IllegalArgumentException for a malformed URL, and send
        // catches it.
        return new Request.Builder().url(url).post(RequestBody.create(JSON, body.toString())).build();
    }

    @SuppressWarnings("unchecked")
    private static void send(String url, Map<String, Object> args, HttpCallback callback) {
        Request request;
        // A bad URL reaches the callback as a failure with code -1 and the exception's message,
        // and no network call is made.
        try {
            request = request(url, args);
        } catch (IllegalArgumentException e) {
            deliver(callback, false, -1, e.getMessage());
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection, timeout and cancellation errors all reach the callback as code -1.
                // String.valueOf turns a null message into the text "null".
                deliver(callback, false, -1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full first, because the success text and the error fields
                // both come from it.
                String body = response.body().string();
                boolean ok = response.isSuccessful();
                int code = response.code();
                String msg = response.message();
                try {
                    JSONObject json = new JSONObject(body);
                    // A JSON code other than 0 overrides the HTTP outcome: a 200 whose body has
                    // code 4001 reaches onFailure with 4001. A missing code reads 0 and leaves the
                    // HTTP outcome unchanged.
                    if (json.optInt("code") != 0) {
                        ok = false;
                        code = json.optInt("code");
                    }
                    // The server's msg replaces the HTTP reason phrase when it is present. On
                    // success the whole body is handed over instead.
                    msg = json.optString("msg", msg);
                } catch (Exception e) {
                    // not JSON: the HTTP status alone decides
                }
                // An HTTP error whose JSON code is 0 still fails and keeps the HTTP status. For
                // example, a 404 reaches onFailure as 404 with the server's msg.
                deliver(callback, ok, code, ok ? body : msg);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void deliver(HttpCallback callback, boolean ok, int code, String text) {
        // With a null callback the request is sent and its outcome dropped.
        if (callback == null) {
            return;
        }
        MAIN.post(() -> {
            if (ok) {
                callback.onSuccess(code, text);
            } else {
                callback.onFailure(code, text);
            }
        });
    }

    /** A request made before login, sent by {@link #dispatch} once the trace id is known. */
    public static class PendingRequest {
        final String fullUrl;
        final String path;
        final Map<String, Object> params;
        final boolean useEncrypt;
        final HttpCallback<String> callback;

        public PendingRequest(String fullUrl, String path, Map<String, Object> params, boolean useEncrypt,
                              HttpCallback<String> callback) {
            this.fullUrl = fullUrl;
            this.path = path;
            this.params = params;
            this.useEncrypt = useEncrypt;
            this.callback = callback;
        }

        /**
         * Returns the stored map itself, not a copy, so a caller's changes are what dispatch
         * sends.
         */
        public Map<String, Object> getParams() {
            return params;
        }
    }
}
