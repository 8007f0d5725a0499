/*
 * Callback that BaseRecyclerAdapter.onClick invokes with the tapped row's position and item.
 */
package app.common.core.recycler.base;

/** Hears a tap on a row: its position and item. */
public interface OnItemClickListener<T> {
    void onItemClicked(int position, T item);
}
