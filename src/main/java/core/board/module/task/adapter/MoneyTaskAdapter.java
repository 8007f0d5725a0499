/*
 * Shows the money tab's tasks as rows and blocks taps on finished ones. setGoldConfig rebuilds the
 * row list from the config's tasks through copy() and redraws. convert sets each row's texts, and
 * sets the action's label and state from the task's finished flag.
 */
package core.board.module.task.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pribeza.board.R;
import com.pribeza.board.function.network.money.AppGoldConfig;
import com.pribeza.board.model.money.MoneyTask;

import java.util.List;

import app.common.core.recycler.base.BaseRecyclerAdapter;
import app.common.core.recycler.base.BaseViewHolder;

/**
 * The money tab's task sheet: a row per task with its gold; a finished task's row is done and can't be tapped.
 */
public class MoneyTaskAdapter extends BaseRecyclerAdapter<MoneyTask> {

    public MoneyTaskAdapter(Context context, List<MoneyTask> tasks) {
        super(context, R.layout.item_money_task, tasks);
    }

    public List<MoneyTask> getTasks() {
        return datas;
    }

    public void setGoldConfig(Context context, AppGoldConfig config) {
        // Clearing first makes a new config replace the rows rather than add to them.
        datas.clear();
        for (MoneyTask task : config.tasks) {
            datas.add(task.copy());
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, MoneyTask task) {
        holder.setText(R.id.tv_task_title, task.title)
                .setText(R.id.tv_task_desc, task.desc)
                .setText(R.id.tv_task_gold, context.getString(R.string.money_task_gold, task.gold))
                .setTextResource(R.id.tv_task_action, task.finished ? R.string.money_task_done : R.string.money_task_go);
        TextView action = (TextView) holder.getView(R.id.tv_task_action);
        // A finished task's action is drawn disabled and reads as done.
        action.setEnabled(!task.finished);
    }

    @Override
    public void onClick(View v) {
        // The view's tag is read as the row position; a position outside the list, or a finished
        // task's row, stops the click before the base adapter handles it.
        int pos = (int) v.getTag();
        if (pos >= 0 && pos < datas.size() && !datas.get(pos).finished) {
            super.onClick(v);
        }
    }
}
