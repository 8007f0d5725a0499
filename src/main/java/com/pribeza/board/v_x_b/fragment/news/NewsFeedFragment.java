/*
 * Shows one channel's feed from CpuContentManager in a vertical list, with an optional header row.
 * Channel and header flag come from the arguments set by newInstance. Pages are fetched
 * synchronously, starting from page 0. A new fetch happens when a downward scroll reaches the
 * list's end, until a short page marks the last one. A theme change rebinds every row.
 */
package com.pribeza.board.v_x_b.fragment.news;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.CpuContentManager;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.pribeza.board.R;
import com.pribeza.board.model.NewsChannel;

import java.util.ArrayList;
import java.util.List;

import app.common.core.recycler.base.BaseViewHolder;
import app.common.lib.ui.BaseFragment;
import app.module.main.ui.ThemeChangeListener;
import app.ui.adapter.HeaderFooterAdapter;

/** The feed of one channel: its items page by page as the list reaches its end, with the weather header on request. */
public class NewsFeedFragment extends BaseFragment implements ThemeChangeListener {
    /**
     * A page of exactly this size means more may follow.
     */
    public static final int PAGE_SIZE = 8;
    private static final String ARG_CHANNEL = "channel";
    private static final String ARG_FROM = "from";
    private static final String ARG_HEADER = "header";

    private NewsChannel channel;
    private final List<IBasicCPUData> items = new ArrayList<>();
    private FeedAdapter adapter;
    /**
     * The page index to request next, starting at 0.
     */
    private int page;
    private boolean hasMore = true;

    /**
     * Options go into the arguments bundle so a fragment re-created by the system keeps them; the
     * channel must be Serializable.
     */
    public static NewsFeedFragment newInstance(NewsChannel channel, String from, boolean showHeader) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_CHANNEL, channel);
        args.putString(ARG_FROM, from);
        args.putBoolean(ARG_HEADER, showHeader);
        NewsFeedFragment fragment = new NewsFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_feed;
    }

    @Override
    public void onViewCreated(View root) {
        channel = (NewsChannel) requireArguments().getSerializable(ARG_CHANNEL);
        adapter = new FeedAdapter(getContext(), items);
        if (requireArguments().getBoolean(ARG_HEADER)) {
            // Only the first news page asks for the header.
            adapter.setHeaderLayout(R.layout.item_news_header);
        }
        adapter.setItemClickListener((view, position, item) -> item.handleClick(view));
        RecyclerView list = root.findViewById(R.id.rv_news_feed);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // True when the user scrolled down and the list cannot move further down, that is,
                // at its end; repeated calls are stopped by hasMore.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
        // loadFeed returns at once, so the empty check on the next line already sees the first
        // page.
        loadNextPage();
        root.findViewById(R.id.tv_news_empty).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Appends the channel's next page; nothing once a page came back short. */
    public void loadNextPage() {
        if (!hasMore) {
            return;
        }
        // The post-increment sends the current index and then advances it: 0 on the first call,
        // then 1.
        List<IBasicCPUData> next = CpuContentManager.loadFeed(channel.id, page++, PAGE_SIZE);
        // Example: 8 items keep paging on; 5 items end it, and later calls return at once.
        hasMore = next.size() == PAGE_SIZE;
        adapter.appendItems(next);
    }

    @Override
    public void onThemeChanged() {
        if (adapter != null) {
            // adapter is null until the view is created.
            adapter.notifyDataSetChanged();
        }
    }

    static class FeedAdapter extends HeaderFooterAdapter<IBasicCPUData> {
        FeedAdapter(Context context, List<IBasicCPUData> items) {
            super(context, R.layout.item_news, items);
        }

        @Override
        public void convert(BaseViewHolder holder, IBasicCPUData item) {
            TextView title = (TextView) holder.getView(R.id.tv_news_title);
            title.setText(item.getTitle());
            // The size is read again on each bind, in pixels, so a rebind after a theme change
            // picks up the current dimension.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.news_title_text_size));
            holder.setText(R.id.tv_news_author, item.getAuthor());
            // The video marker shows only for items whose type is exactly "video".
            holder.getView(R.id.tv_news_video).setVisibility("video".equals(item.getType()) ? View.VISIBLE : View.GONE);
        }
    }
}
