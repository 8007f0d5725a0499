/*
 * Runnable that, when run, moves the task with the stored id to the back using the owner's
 * activity, then writes a debug log line.
 */
package app.feedback;

import com.tt.miniapphost.AppBrandLogger;

import app.runtime.feedback.util.TaskUtils;

public class MoveTaskToBackTask implements Runnable {

    public final int taskId;
    public final AppBrandTabUI owner;

    public MoveTaskToBackTask(AppBrandTabUI tabUI, int taskId) {
        this.owner = tabUI;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        TaskUtils.moveTaskToBack(this.owner.activity, this.taskId);
        AppBrandLogger.d("TTAppbrandTabUI", " moveTaskToBack ");
    }
}
