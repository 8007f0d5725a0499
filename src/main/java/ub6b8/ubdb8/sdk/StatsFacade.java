/*
 * Starts the stats manager on request; release does no work.
 */
package ub6b8.ubdb8.sdk;

import tosdk.core.stats.tracker.StatsManager;

public class StatsFacade {
    public static void initialize() {
        StatsManager.init();
    }

    public static void release() {
    }
}
