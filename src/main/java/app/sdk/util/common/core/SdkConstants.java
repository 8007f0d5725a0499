package app.sdk.util.common.core;

/** Names the ad SDK's helpers share. */
public class SdkConstants {
    /** The start of the SDK's own folder names. */
    public static final String DIR_PREFIX = "sdk";
}
