/*
 * Turns a text into its MD5 digest written as hex.
 */
package app.sdk.util.common.digest;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** A file-name-safe digest of a text: its MD5 in lower-case hex. */
public class HashUtils {
    public static String hash(String text) {
        try {
            // UTF-8 bytes keep the result independent of the platform's default charset; a null
            // text throws NullPointerException.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The 16-byte digest yields exactly 32 characters, two per byte, leading zeros
                // kept.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this is wrapped unchecked rather than
            // passed on to callers.
            throw new IllegalStateException(e);
        }
    }
}
