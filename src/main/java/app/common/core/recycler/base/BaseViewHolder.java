/*
 * Wraps one inflated row and caches its child views by id, so convert can set text and images
 * through chained setters without repeated lookups.
 */
package app.common.core.recycler.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a {@link BaseRecyclerAdapter}: finds its views by id once and sets them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseViewHolder create(Context context, ViewGroup parent, int layoutRes) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only for layout params.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    public View getView(int id) {
        View view = views.get(id);
        // The first lookup of an id searches the row and stores the result; later lookups read the
        // cache.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * Each setter returns this for chaining; the view under the id must be of the cast type, or a
     * ClassCastException is thrown.
     */
    public BaseViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public BaseViewHolder setTextResource(int id, int stringRes) {
        ((TextView) getView(id)).setText(stringRes);
        return this;
    }

    public BaseViewHolder setImageResource(int id, int drawableRes) {
        ((ImageView) getView(id)).setImageResource(drawableRes);
        return this;
    }
}
