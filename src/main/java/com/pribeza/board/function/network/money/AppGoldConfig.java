/*
 * Bundles the money tab's gold rules (ConfigBean) with its task list; findTask scans tasks in list
 * order and returns the first task with a matching taskId, or null when none matches.
 */
package com.pribeza.board.function.network.money;

import com.pribeza.board.model.money.MoneyTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The money tab's gold config from the server: the rules of the falling gold and the task list.
 */
public class AppGoldConfig {
    public ConfigBean config = new ConfigBean();
    public List<MoneyTask> tasks = new ArrayList<>();

    /**
     * Returns the list's own object, not a copy; call MoneyTask.copy before changing it if the
     * list must stay as it is.
     */
    public MoneyTask findTask(int taskId) {
        for (MoneyTask task : tasks) {
            if (task.taskId == taskId) {
                return task;
            }
        }
        return null;
    }

    public static class ConfigBean {
        /** One drop of gold falls every this many seconds. */
        public int intervalSeconds = 60;
        public int goldPerInterval = 10;
        /** The pile stops growing at this much uncollected gold. */
        public int maxPendingGold = 100;
        public int dailyMaxGold = 1000;
        /** Given once to a new user. */
        public int newUserGold;
    }
}
