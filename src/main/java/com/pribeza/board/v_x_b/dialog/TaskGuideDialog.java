/*
 * Shows an alert with one row per task, each formatted from the task's title and gold, and hands
 * the tapped task to the listener; the later button only dismisses. The tap is mapped back through
 * its row index into the same list, so the list must not change while the dialog is showing.
 */
package com.pribeza.board.v_x_b.dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.pribeza.board.R;
import com.pribeza.board.model.money.MoneyTask;

import java.util.List;

/**
 * Lists the tasks still open for more gold; choosing one hands it to the listener.
 */
public class TaskGuideDialog {

    public interface OnTaskSelectListener {
        void onTaskSelected(MoneyTask task);
    }

    public static void show(AppCompatActivity activity, final List<MoneyTask> tasks, final OnTaskSelectListener listener) {
        String[] items = new String[tasks.size()];
        for (int i = 0; i < items.length; i++) {
            // Rows are built in list order, which is what lets the tapped row's index pick the
            // matching task.
            items[i] = activity.getString(R.string.money_task_guide_item, tasks.get(i).title, tasks.get(i).gold);
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.money_task_guide_title)
                .setItems(items, (dialog, which) -> listener.onTaskSelected(tasks.get(which)))
                .setNegativeButton(R.string.money_task_guide_later, null)
                .show();
    }
}
