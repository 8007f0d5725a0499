/*
 * Binds a SettingsBean's icon and name resources to a row. The layout is passed in, so subclasses
 * such as PrivacyAdapter can use their own layout with the same view ids.
 */
package core.module.main.ui.adapter;

import android.content.Context;

import com.pribeza.board.R;
import com.pribeza.board.model.SettingsBean;

import java.util.List;

import app.common.core.recycler.base.BaseRecyclerAdapter;
import app.common.core.recycler.base.BaseViewHolder;

/**
 * The settings rows: icon and name, in the row layout given.
 */
public class SettingsAdapter extends BaseRecyclerAdapter<SettingsBean> {

    public SettingsAdapter(Context context, int layoutResId, List<SettingsBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void convert(BaseViewHolder holder, SettingsBean item) {
        holder.setImageResource(R.id.iv_icon, item.iconRes);
        holder.setTextResource(R.id.tv_name, item.nameRes);
    }
}
