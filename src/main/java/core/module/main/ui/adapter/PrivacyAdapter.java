/*
 * Draws permission rows in item_privacy. SettingsAdapter sets the icon and name, and this adds the
 * description text from the item's descRes.
 */
package core.module.main.ui.adapter;

import android.content.Context;

import com.pribeza.board.R;
import com.pribeza.board.model.SettingsBean;

import java.util.List;

import app.common.core.recycler.base.BaseViewHolder;

/**
 * The permission rows: icon, name and what the permission is used for.
 */
public class PrivacyAdapter extends SettingsAdapter {

    public PrivacyAdapter(Context context, List<SettingsBean> datas) {
        super(context, R.layout.item_privacy, datas);
    }

    @Override
    public void convert(BaseViewHolder holder, SettingsBean item) {
        super.convert(holder, item);
        holder.setTextResource(R.id.tv_desc, item.descRes);
    }
}
