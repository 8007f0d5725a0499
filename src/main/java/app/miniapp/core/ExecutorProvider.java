/*
 * Hands out one shared single-thread executor, so the host's tasks run one at a time in the order
 * submitted.
 */
package app.miniapp.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The one background thread of the mini-app host's tasks. */
public final class ExecutorProvider {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "miniapp-host");
        // As a daemon thread it does not keep the process alive while work is still queued.
        thread.setDaemon(true);
        return thread;
    });

    private ExecutorProvider() {
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
