/*
 * Sends an activity's task to the back, but only when the caller names that same task.
 */
package app.runtime.feedback.util;

import android.app.Activity;

public final class TaskUtils {
    private TaskUtils() {
    }

    /** Moves the activity's task behind the others when it is the task with that id. */
    public static void moveTaskToBack(Activity activity, int taskId) {
        // Any other id leaves the task where it is.
        if (activity.getTaskId() == taskId) {
            activity.moveTaskToBack(true);
        }
    }
}
