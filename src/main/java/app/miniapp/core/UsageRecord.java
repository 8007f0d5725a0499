/*
 * A plain mutable record of one mini app's identity and usage time.
 */
package app.miniapp.core;

public class UsageRecord {
    public String appId;
    public String appKey;
    public String appName;
    /** Milliseconds. */
    public long duration;
    public long startTime;
}
