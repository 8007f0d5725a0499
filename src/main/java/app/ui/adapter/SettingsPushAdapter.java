/*
 * Binds each settings row's icon, title string resource and on/off switch image from a
 * SettingsPushBean.
 */
package app.ui.adapter;

import android.content.Context;

import com.pribeza.board.model.SettingsPushBean;

import java.util.List;

import app.common.core.recycler.base.BaseRecyclerAdapter;
import app.common.core.recycler.base.BaseViewHolder;
import lo.ican.pro.R;

public class SettingsPushAdapter extends BaseRecyclerAdapter<SettingsPushBean> {

    public SettingsPushAdapter(Context context, List<SettingsPushBean> datas) {
        super(context, R.layout.item_settings2, datas);
    }

    @Override
    public void convert(BaseViewHolder holder, SettingsPushBean info) {
        holder.setImageResource(R.id.iv_icon, info.iconRes);
        holder.setTextResource(R.id.tv_title, info.nameRes);
        // Only the image changes with switchOn; the bean's state must be updated and the row
        // rebound to show a toggle.
        holder.setImageResource(R.id.iv_switch, info.switchOn ? R.drawable.ic_setting_switch_on : R.drawable.ic_setting_switch_off);
    }
}
