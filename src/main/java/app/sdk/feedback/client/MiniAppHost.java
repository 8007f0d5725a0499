/*
 * An interface with no methods, so implementing it requires nothing.
 */
package app.sdk.feedback.client;

public interface MiniAppHost {
}
