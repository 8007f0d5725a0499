/*
 * Lists the novels that CpuContentManager.getNovels returns, one row each with title and author. A
 * tap hands the tapped view to the item's own handleClick.
 */
package com.pribeza.board.v_x_b.fragment.main;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.CpuContentManager;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.pribeza.board.R;

import java.util.List;

import app.common.core.recycler.base.BaseRecyclerAdapter;
import app.common.core.recycler.base.BaseViewHolder;
import app.common.lib.ui.BaseFragment;

/** The novel tab: the content source's novels; a tap opens its reader. */
public class NovelFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_novel;
    }

    @Override
    public void onViewCreated(View root) {
        RecyclerView list = root.findViewById(R.id.rv_novels);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list is read once, when the view is created; BaseRecyclerAdapter inflates item_novel
        // for each row.
        NovelAdapter adapter = new NovelAdapter(getContext(), CpuContentManager.getNovels());
        adapter.setItemClickListener((view, position, item) -> item.handleClick(view));
        list.setAdapter(adapter);
    }

    /**
     * convert fills one row; row creation and click dispatch come from BaseRecyclerAdapter.
     */
    static class NovelAdapter extends BaseRecyclerAdapter<IBasicCPUData> {
        NovelAdapter(Context context, List<IBasicCPUData> novels) {
            super(context, R.layout.item_novel, novels);
        }

        @Override
        public void convert(BaseViewHolder holder, IBasicCPUData item) {
            holder.setText(R.id.tv_novel_title, item.getTitle());
            holder.setText(R.id.tv_novel_author, item.getAuthor());
        }
    }
}
