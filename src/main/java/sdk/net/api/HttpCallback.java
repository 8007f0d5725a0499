/*
 * RequestSender reports each answer to one of these two methods, on the main thread.
 */
package sdk.net.api;

/**
 * The answer of one request to the app's server: the body on success, the error code and message otherwise.
 */
public interface HttpCallback<T> {
    void onSuccess(int code, T body);

    void onFailure(int code, String message);
}
