/*
 * Binds a list of items to rows that all inflate one layout. onCreateViewHolder builds a holder
 * and runs the onViewHolderCreated hook. onBindViewHolder stores the row's position in its tag and
 * hands the item to convert. The adapter itself is every row's click listener: a tap reads the tag
 * back, checks it against the current list and notifies the item-click listeners.
 */
package app.common.core.recycler.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over one row layout: subclasses fill a row in {@link #convert(BaseViewHolder, Object)}; a tap on a
 * row reaches the item-click listeners.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {
    protected Context context;
    protected int layoutId;
    /**
     * Not copied: the caller's list is read directly, so the caller's edits show once it notifies
     * the adapter.
     */
    protected List<T> datas;
    protected OnItemClickListener<T> onItemClickListener;
    protected OnItemViewClickListener<T> onItemViewClickListener;

    public BaseRecyclerAdapter(Context context, int layoutResId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutResId;
        this.datas = datas;
    }

    public abstract void convert(BaseViewHolder holder, T item);

    /** Called once for each row holder created, before it is bound. */
    public void onViewHolderCreated(BaseViewHolder holder) {
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public void setItemClickListener(OnItemViewClickListener<T> listener) {
        this.onItemViewClickListener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = BaseViewHolder.create(context, parent, layoutId);
        onViewHolderCreated(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The tag is the position at bind time; onClick reads it back, so no listener is needed
        // per row.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        convert(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        // Drops taps whose stored position no longer fits the list, e.g. tag 5 after the list
        // shrank to 3 items.
        if (pos < 0 || pos >= datas.size()) {
            return;
        }
        // Both listeners may be set; the position-only one is told first.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClicked(pos, datas.get(pos));
        }
        if (onItemViewClickListener != null) {
            onItemViewClickListener.onItemViewClicked(v, pos, datas.get(pos));
        }
    }
}
