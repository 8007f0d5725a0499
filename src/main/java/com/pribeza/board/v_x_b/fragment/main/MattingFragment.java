/*
 * Shows matting template categories as tabs over a three-column grid of templates, fetched from
 * MattingApi with RxJava off the main thread. The tab list loads once when the view is created,
 * and each tab is added unselected. Selecting tab 0 at the end then runs the same selectCategory
 * path as a user tap. Only one page request runs at a time, tracked in pageLoading: selectCategory
 * and the scroll listener both go through loadPage, which disposes any request still in flight. A
 * tapped template opens MattingPreviewActivity with the tabs, the current category, a copy of the
 * loaded templates and the tapped position.
 */
package com.pribeza.board.v_x_b.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pribeza.board.R;
import com.pribeza.board.model.matting.MattingBean;
import com.pribeza.board.model.matting.MattingTabItem;
import com.pribeza.board.v_x_b.a_x_b.matting.MattingPreviewActivity;

import java.util.ArrayList;

import app.bridge.impl.ImageLoader;
import app.remote.MattingApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** The home's matting tab: the template categories as tabs, each a grid of templates paged from the backend. */
public class MattingFragment extends Fragment {

    /**
     * A page shorter than this ends paging for the category; a full page lets the scroll listener
     * ask for the next one.
     */
    private static final int PAGE_SIZE = 20;

    private TabLayout tabLayout;
    private TextView emptyView;
    private final TemplateAdapter adapter = new TemplateAdapter();
    /**
     * Tabs are added in list order, so a tab's position indexes this list to find its category id;
     * the list is also handed to the preview.
     */
    private ArrayList<MattingTabItem> tabs;
    private int categoryId;
    /**
     * The last page that loaded successfully; the scroll listener asks for page + 1.
     */
    private int page;
    private boolean hasMore;
    private Disposable tabsLoading;
    /**
     * Non-null exactly while a page request is running; the scroll listener checks it so requests
     * don't stack up.
     */
    private Disposable pageLoading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        tabLayout = view.findViewById(R.id.matting_tab_layout);
        emptyView = view.findViewById(R.id.tv_matting_empty);
        RecyclerView recyclerView = view.findViewById(R.id.matting_recycler);
        // With three columns, the "size() - 6" in the scroll listener means the last two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // the next page is asked for once the last two rows come into view
                if (hasMore && pageLoading == null
                        && layoutManager.findLastVisibleItemPosition() >= adapter.items.size() - 6) {
                    // Example: with 40 items loaded after page 2, scrolling until position 34 is
                    // visible asks for page 3.
                    loadPage(page + 1);
                }
            }
        });
        // A failure here leaves the screen with no tabs and only the load-failed message.
        tabsLoading = MattingApi.getMattingTabs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showTabs, e -> showEmpty(R.string.matting_load_failed));
    }

    private void showTabs(ArrayList<MattingTabItem> list) {
        tabs = list;
        // An empty list shows the empty message, and no tab or listener is added.
        if (list.isEmpty()) {
            showEmpty(R.string.matting_empty);
            return;
        }
        for (MattingTabItem item : list) {
            // Passing false keeps adding a tab from selecting it, so nothing loads before the
            // listener below is attached.
            tabLayout.addTab(tabLayout.newTab().setText(item.name), false);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reselecting the current tab is ignored, so only a change of tab reloads the
                // grid.
                selectCategory(tabs.get(tab.getPosition()).id);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Fires onTabSelected for the first category, which starts its page 1.
        tabLayout.selectTab(tabLayout.getTabAt(0));
    }

    /**
     * Resets the grid and paging for the new category; loadPage disposes a page still loading for
     * the old one.
     */
    private void selectCategory(int id) {
        categoryId = id;
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        hasMore = true;
        loadPage(1);
    }

    /** A newer request replaces one still running, so a late page of the previous category never shows. */
    private void loadPage(int next) {
        if (pageLoading != null) {
            pageLoading.dispose();
        }
        // Hidden before every request; it comes back only if the grid is still empty once the
        // request ends.
        emptyView.setVisibility(View.GONE);
        pageLoading = MattingApi.getMattingList(categoryId, next, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Cleared first so the scroll listener may trigger the next page again.
                    pageLoading = null;
                    page = next;
                    // Example: 20 items keep paging on; 13 items mark the last page.
                    hasMore = list.size() >= PAGE_SIZE;
                    // Only the new range is announced, so cells already shown are not rebound.
                    int start = adapter.items.size();
                    adapter.items.addAll(list);
                    adapter.notifyItemRangeInserted(start, list.size());
                    // Reached only when page 1 came back empty.
                    if (adapter.items.isEmpty()) {
                        showEmpty(R.string.matting_empty);
                    }
                }, e -> {
                    pageLoading = null;
                    // After a failure, paging stops until another category is selected; items
                    // already shown stay, and the message appears only on an empty grid.
                    hasMore = false;
                    if (adapter.items.isEmpty()) {
                        showEmpty(R.string.matting_load_failed);
                    }
                });
    }

    private void showEmpty(int text) {
        emptyView.setText(text);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Both requests are disposed so no callback touches views of the destroyed layout.
        super.onDestroyView();
        if (tabsLoading != null) {
            tabsLoading.dispose();
        }
        if (pageLoading != null) {
            pageLoading.dispose();
            pageLoading = null;
        }
        // The adapter outlives the view, so this makes a recreated view start with an empty grid.
        adapter.items.clear();
    }

    private class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The fragment edits this list directly and then sends the matching notify call.
         */
        final ArrayList<MattingBean> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_matting, parent, false);
            // The view holder is an empty subclass; views are found by id on every bind.
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MattingBean bean = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_matting_title)).setText(bean.title);
            ImageLoader.getInstance().load(holder.itemView.getContext(), bean.imgUrl, null,
                    holder.itemView.findViewById(R.id.iv_matting_cover));
            // The position is read at tap time. The copied list is not changed by pages appended
            // later.
            holder.itemView.setOnClickListener(v -> MattingPreviewActivity.start(requireActivity(), tabs,
                    categoryId, new ArrayList<>(items), holder.getAdapterPosition()));
        }
    }
}
