package core.base.common.ui.adapter;

import app.common.core.recycler.base.OnItemClickListener;

/** The row-click listener under the name MoneyFragment uses. */
public interface ItemClickListener<T> extends OnItemClickListener<T> {
}
