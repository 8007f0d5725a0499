/*
 * Runs RecordTask work on a caller-given executor with optional error swallowing, and posts
 * runnables to the main thread through one shared Handler.
 */
package app.miniapp.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskScheduler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskScheduler() {
    }

    /** Runs the task on the executor; with catchErrors a failure is logged instead of thrown. */
    public static void schedule(final RecordTask task, Executor executor, final boolean catchErrors) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.record();
                } catch (RuntimeException e) {
                    // Without catchErrors the exception is rethrown on the executor's thread,
                    // since schedule itself has already returned to its caller.
                    if (!catchErrors) {
                        throw e;
                    }
                    // Only RuntimeException is caught here; an Error still propagates either way.
                    CoreLogger.log("TaskScheduler", task.getClass().getSimpleName() + " failed: " + e);
                }
            }
        });
    }

    /** Runs on the main thread. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
