/*
 * Ad SDK stand-in: a failed load (the stand-in's loads succeed, so it makes none).
 */
package core.sdk.ad;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
