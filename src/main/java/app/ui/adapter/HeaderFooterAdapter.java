/*
 * RecyclerView base adapter that can put one optional header row before the data rows and one
 * optional footer row after them. hasHeader and hasFooter are 0 or 1 and serve directly as
 * position offsets. They are used by item counting, view-type lookup, binding and click mapping.
 * Subclasses supply convert for data rows only.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.pribeza.board.v_x_b.widget.NewsHeaderView;

import java.util.List;

import app.common.core.recycler.base.BaseRecyclerAdapter;
import app.common.core.recycler.base.BaseViewHolder;
import lo.ican.pro.R;

/**
 * Note these TYPE values overlap numerically with ViewTypes constants but are independent.
 */
public abstract class HeaderFooterAdapter<T> extends BaseRecyclerAdapter<T> {
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_HEADER = 3;
    @LayoutRes
    public int headerLayoutRes;
    @LayoutRes
    public int footerLayoutRes;
    /**
     * Set to 1 only through setHeaderLayout; there is no way back to 0 here.
     */
    public int hasHeader;
    public int hasFooter;

    public HeaderFooterAdapter(Context context, int layoutResId, List<T> datas) {
        super(context, layoutResId, datas);
    }

    /**
     * With no data the list is empty, so the header and footer are hidden too. Example: header,
     * footer and 5 items give 7 rows.
     */
    @Override
    public int getItemCount() {
        if (datas == null || datas.size() == 0)
            return 0;
        return hasHeader + hasFooter + datas.size();
    }

    /**
     * The footer is the last row. The position != 0 check keeps row 0 as the header when there is
     * one. Example: with header, footer and 1 item, rows 0, 1, 2 are header, item, footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && hasHeader > 0)
            return TYPE_HEADER;
        if (position != 0 && hasFooter > 0 && getItemCount() - 1 == position)
            return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    /**
     * The view tag holds the adapter position set in onBindViewHolder; subtracting hasHeader turns
     * it into a data index. Header taps give -1 and footer taps give datas.size(), so both are
     * dropped by the range check.
     */
    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag() - hasHeader;

        if (pos >= datas.size() || pos < 0)
            return;
        if (onItemClickListener != null)
            onItemClickListener.onItemClicked(pos, datas.get(pos));
        if (onItemViewClickListener != null)
            onItemViewClickListener.onItemViewClicked(v, pos, datas.get(pos));
    }

    /**
     * Sets no notification, so call this before the list is shown or refresh the adapter
     * afterwards.
     */
    public void setHeaderLayout(int res) {
        this.headerLayoutRes = res;
        this.hasHeader = 1;
    }

    /**
     * Uses a full refresh, because every existing row shifts down.
     */
    public void prependItems(List<T> prepends) {
        datas.addAll(0, prepends);
        notifyDataSetChanged();
    }

    public void setFooterLayout(int res) {
        this.footerLayoutRes = res;
        this.hasFooter = 1;
    }

    /**
     * Only data rows pass through onViewHolderCreated; header and footer holders skip it. An
     * unknown view type yields null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM -> {
                BaseViewHolder baseViewHolder = BaseViewHolder.create(context, parent, layoutId);
                onViewHolderCreated(baseViewHolder);
                return baseViewHolder;
            }
            case TYPE_FOOTER -> {
                return BaseViewHolder.create(context, parent, footerLayoutRes);
            }
            case TYPE_HEADER -> {
                return BaseViewHolder.create(context, parent, headerLayoutRes);
            }
        }
        return null;
    }

    /**
     * Notifies only the inserted range, which starts after the header and the old items. Example:
     * header, 4 old items, 3 appended gives start 1 + 7 - 3 = 5 and count 3.
     */
    public void appendItems(List<T> appends) {
        datas.addAll(appends);
        if (appends != null && !appends.isEmpty()) {
            notifyItemRangeInserted(hasHeader + datas.size() - appends.size(), appends.size());
        }
    }

    /**
     * Every row, including header and footer, gets its position tag and the click listener. The
     * header layout must contain R.id.news_header_view as a NewsHeaderView, and the header
     * refreshes on every bind.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        if (holder.getItemViewType() == TYPE_ITEM)
            convert(holder, datas.get(position - hasHeader));
        else if (holder.getItemViewType() == TYPE_HEADER) {
            NewsHeaderView headerView = (NewsHeaderView) holder.getView(R.id.news_header_view);
            headerView.refresh();
        }
    }
}
