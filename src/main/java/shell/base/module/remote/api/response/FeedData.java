/*
 * Groups four empty static nested types under one outer class. Each can be created without a
 * FeedData instance.
 */
package shell.base.module.remote.api.response;

/** The feed response's parts an ad item holds; the app reads none of their fields. */
public class FeedData {
    public static class AdCommon {
    }

    public static class MonitorUrl {
    }

    public static class Video {
    }

    public static class EncourageInfo {
    }
}
