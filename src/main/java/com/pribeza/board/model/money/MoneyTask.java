/*
 * Holds one money-tab task. copy returns a new task with every field copied, so changing the
 * copy's finished flag leaves the original in the gold config untouched.
 */
package com.pribeza.board.model.money;

/**
 * One task of the money tab's task sheet, as the gold config lists it.
 */
public class MoneyTask {
    public int taskId;
    public String title;
    public String desc;
    /** Gold added when the task is finished. */
    public int gold;
    public boolean finished;

    public MoneyTask copy() {
        MoneyTask task = new MoneyTask();
        task.taskId = taskId;
        task.title = title;
        task.desc = desc;
        task.gold = gold;
        task.finished = finished;
        return task;
    }
}
