/*
 * Callback for the end of the exit ad, with a single method.
 */
package app.service.ad.exit;

/** Told when the exit ad is over (closed, or none could be shown). */
public interface ExitAdCallback {
    void onFinish();
}
