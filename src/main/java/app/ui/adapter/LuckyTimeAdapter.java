package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribeza.board.model.calendar.TimeInfo;

import java.util.List;

import app.common.core.recycler.base.BaseRecyclerAdapter;
import app.common.core.recycler.base.BaseViewHolder;
import lo.ican.pro.R;

/**
 * Shows time slots in a row of equal-width columns. Each item's three texts are coloured by
 * whether it is the current slot. setParentWidth fixes the column width and rebinds all rows so
 * the new width is applied.
 */
public class LuckyTimeAdapter extends BaseRecyclerAdapter<TimeInfo> {

    /**
     * Zero until setParentWidth runs; while zero, items keep the width from their layout.
     */
    public int columnWidth;

    public LuckyTimeAdapter(Context context, List<TimeInfo> datas) {
        super(context, R.layout.item_lucky, datas);
    }

    public void setParentWidth(int parentWidth) {
        // Twelve columns per parent width, with the remainder dropped. Example: 1080 gives 90 and
        // 1000 gives 83.
        this.columnWidth = parentWidth / 12;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, TimeInfo info) {
        TextView tvTime1 = (TextView) holder.getView(R.id.tv_time_1);
        TextView tvTime2 = (TextView) holder.getView(R.id.tv_time_2);
        TextView tvLucky = (TextView) holder.getView(R.id.tv_lucky);
        // The current slot gets the fixed opaque ARGB colour; every other slot is black. All three
        // texts share the same colour.
        int color = info.isCurTime ? 0xffd5aa58 : Color.BLACK;
        tvTime1.setText(info.timeDesc1);
        tvTime1.setTextColor(color);
        tvTime2.setText(info.timeDesc2);
        tvTime2.setTextColor(color);
        tvLucky.setText(info.luckyDesc);
        tvLucky.setTextColor(color);
        // 重新绘制宽度
        if (columnWidth > 0) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.width = columnWidth;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }
}
