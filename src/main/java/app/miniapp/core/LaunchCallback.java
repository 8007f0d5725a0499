/*
 * Two outcomes: onSuccess takes no data, onFailure takes a reason string.
 */
package app.miniapp.core;

/** Hears whether a launched mini app's page showed. */
public interface LaunchCallback {
    void onSuccess();

    void onFailure(String reason);
}
