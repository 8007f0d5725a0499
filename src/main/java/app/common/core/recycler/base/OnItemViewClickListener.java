/*
 * Callback from BaseRecyclerAdapter.onClick, after the position-only listener, with the tapped
 * view.
 */
package app.common.core.recycler.base;

import android.view.View;

/** Hears a tap on a row with the row's view. */
public interface OnItemViewClickListener<T> {
    void onItemViewClicked(View view, int position, T item);
}
