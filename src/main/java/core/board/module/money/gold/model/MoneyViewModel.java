/*
 * Holds the money tab's gold balance, gold config and new-user grant for the pages that observe
 * them. loadConfig fetches the config, marks each task finished when its stored value equals
 * GoldState.today(), and grants the new-user gold once. finishTask records a task for today and
 * calls addGold. refreshGold and addGold both end in a GoldAnswer, which posts the balance from
 * the server's answer into totalGold. Task dates and the new-user flag live in the preferences
 * file named by GoldState.SP_NAME, so they outlast the view model.
 */
package core.board.module.money.gold.model;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.pribeza.board.function.network.money.AppGoldConfig;
import com.pribeza.board.model.money.MoneyTask;

import sdk.core.base.AppContext;
import sdk.core.base.session.LocationSource;
import sdk.net.api.ApiClient;
import sdk.net.api.HttpCallback;

/**
 * The money tab's data, shared by the activity's pages: the user's gold on the server, the gold config (the user
 * config {@link #CONFIG_GOLD}) with today's finished tasks, and the new-user gold, given once.
 */
public class MoneyViewModel extends ViewModel {
    static final String CONFIG_GOLD = "money_gold";
    /**
     * Prefix of the per-task preference key; for task 3 the key is task_3, and its value is the
     * day that task was last finished.
     */
    static final String KEY_TASK = "task_";
    static final String KEY_NEW_USER_GOLD = "new_user_gold";

    /** The task the user last started; only its finish event counts. */
    public static int clickedTaskId;

    /**
     * Opens the file named by GoldState.SP_NAME, so the dates finishTask writes are the ones
     * loadConfig reads back.
     */
    private final SharedPreferences sp = AppContext.get().getSharedPreferences(GoldState.SP_NAME, Context.MODE_PRIVATE);
    private final MutableLiveData<Integer> totalGold = new MutableLiveData<>();
    private final MutableLiveData<AppGoldConfig> goldConfig = new MutableLiveData<>();
    private final MutableLiveData<AppGoldConfig.ConfigBean> configBean = new MutableLiveData<>();
    private final MutableLiveData<Integer> newUserGold = new MutableLiveData<>();
    /**
     * goldAsked counts the gold requests sent, and goldShown is the order of the newest answer
     * applied; together they let GoldAnswer drop stale answers.
     */
    private int goldAsked;
    private int goldShown;

    public static void setClickedTaskId(int taskId) {
        clickedTaskId = taskId;
    }

    public int getCurrentGold() {
        // Zero until the first gold answer has set totalGold.
        Integer gold = totalGold.getValue();
        return gold == null ? 0 : gold;
    }

    public LiveData<Integer> getTotalGold() {
        return totalGold;
    }

    public LiveData<AppGoldConfig.ConfigBean> getConfigBean() {
        return configBean;
    }

    public LiveData<Integer> getNewUserGold() {
        return newUserGold;
    }

    public LiveData<AppGoldConfig> getGoldConfig() {
        return goldConfig;
    }

    public void refreshGold() {
        ApiClient.getCommonUserGold(new GoldAnswer());
    }

    /** Adds the gold to the user's gold on the server. */
    public void addGold(int gold) {
        LocationSource.Account account = LocationSource.getInstance().getAccount();
        // With nobody signed in, the award is sent with an empty user id; its answer updates
        // totalGold the same way refreshGold's does.
        ApiClient.doGoldAward(ApiClient.appId, account == null ? "" : account.getSysUserId(), String.valueOf(gold),
                new GoldAnswer());
    }

    public void loadConfig() {
        ApiClient.getCommonUserConfig(CONFIG_GOLD, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String body) {
                // The body's config field holds the config itself as a JSON string, so it is
                // parsed twice: once for the wrapper and once by Gson.
                String text = JsonParser.parseString(body).getAsJsonObject().get("config").getAsString();
                AppGoldConfig config = new Gson().fromJson(text, AppGoldConfig.class);
                if (config == null) {
                    return;
                }
                // A task counts as finished only if its stored date equals today, so a task
                // finished yesterday shows as open again.
                for (MoneyTask task : config.tasks) {
                    task.finished = GoldState.today().equals(sp.getString(KEY_TASK + task.taskId, ""));
                }
                goldConfig.setValue(config);
                configBean.setValue(config.config);
                if (config.config.newUserGold > 0 && !sp.getBoolean(KEY_NEW_USER_GOLD, false)) {
                    // The flag is written before the award, so a second config answer, in this run
                    // or a later one, grants nothing more.
                    sp.edit().putBoolean(KEY_NEW_USER_GOLD, true).apply();
                    addGold(config.config.newUserGold);
                    newUserGold.setValue(config.config.newUserGold);
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /** Marks the task finished for today and adds its gold; a task finished already gives nothing. */
    public void finishTask(int taskId) {
        // Before loadConfig has answered there is no config, so the call does nothing.
        AppGoldConfig config = goldConfig.getValue();
        MoneyTask task = config == null ? null : config.findTask(taskId);
        if (task == null || task.finished) {
            return;
        }
        task.finished = true;
        // The date is stored so that loadConfig marks the task finished again if the config is
        // reloaded today.
        sp.edit().putString(KEY_TASK + taskId, GoldState.today()).apply();
        addGold(task.gold);
        // The same config object is set again so that observers of goldConfig redraw with the task
        // now finished.
        goldConfig.setValue(config);
    }

    /** An answer to a gold request; one that comes after the answer to a later request is older, so it is dropped. */
    private class GoldAnswer implements HttpCallback<String> {
        /**
         * The order is taken when the request is made, so answers are ranked by request order, not
         * by arrival. Example: requests 1 and 2 are sent; answer 2 arrives first and sets
         * goldShown to 2; answer 1 then fails the test 1 > 2 and is dropped.
         */
        private final int order = ++goldAsked;

        @Override
        public void onSuccess(int code, String body) {
            if (order > goldShown) {
                goldShown = order;
                totalGold.setValue(JsonParser.parseString(body).getAsJsonObject().get("gold").getAsInt());
            }
        }

        @Override
        public void onFailure(int code, String message) {
        }
    }
}
