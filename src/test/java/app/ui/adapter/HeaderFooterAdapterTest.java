/*
 * Tests HeaderFooterAdapter through a small subclass. It checks the item count with a header and a
 * footer, the view types at both ends, and the offset that the header adds to item positions. It
 * also checks which clicks reach the item listener and which change notifications prepend and
 * append send.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.common.core.recycler.base.BaseViewHolder;
import lo.ican.pro.R;

@RunWith(RobolectricTestRunner.class)
public class HeaderFooterAdapterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();

    /**
     * The subclass only writes each string into tv_title of item_settings2, so a holder's title
     * shows which item it was bound to.
     */
    static class TitleAdapter extends HeaderFooterAdapter<String> {
        TitleAdapter(Application app, List<String> items) {
            super(app, R.layout.item_settings2, items);
        }

        @Override
        public void convert(BaseViewHolder holder, String item) {
            holder.setText(R.id.tv_title, item);
        }
    }

    private BaseViewHolder bind(TitleAdapter adapter, int position) {
        // The view type is taken from the position so that header and footer rows get their own
        // holders; the FrameLayout serves only as the parent for inflation.
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(app), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private String title(BaseViewHolder holder) {
        return ((TextView) holder.getView(R.id.tv_title)).getText().toString();
    }

    @Test
    public void headerFooterItemsAndClicks() {
        TitleAdapter adapter = new TitleAdapter(app, new ArrayList<>(List.of("a", "b")));
        adapter.setHeaderLayout(R.layout.item_news_header);
        adapter.setFooterLayout(R.layout.to_tt_native_ad_video);
        adapter.setOnItemClickListener((position, item) -> heard.add(position + item));
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                heard.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                heard.add("changed " + start + "+" + count);
            }
        });

        // Two items plus one header and one footer make 4.
        assertEquals(4, adapter.getItemCount());
        assertEquals(HeaderFooterAdapter.TYPE_HEADER, bind(adapter, 0).getItemViewType());
        assertEquals(HeaderFooterAdapter.TYPE_FOOTER, bind(adapter, 3).getItemViewType());
        // The header shifts items by one, so item "b" sits at adapter position 2.
        BaseViewHolder last = bind(adapter, 2);
        assertEquals("b", title(last));
        // The listener gets the item index, 1, not the adapter position, 2. The header click that
        // follows adds nothing to the log.
        last.itemView.performClick();
        bind(adapter, 0).itemView.performClick();

        // "z" goes right after the header. The final log shows that prepending reports through
        // neither of the two overridden callbacks.
        adapter.prependItems(List.of("z"));
        assertEquals("z", title(bind(adapter, 1)));
        // The items are now z, a, b, c, d at positions 1 to 5, so "d" is at 5 and the insert is
        // reported as 4+2.
        adapter.appendItems(List.of("c", "d"));
        assertEquals("d", title(bind(adapter, 5)));

        assertEquals(List.of("1b", "inserted 4+2"), heard);
    }
}
