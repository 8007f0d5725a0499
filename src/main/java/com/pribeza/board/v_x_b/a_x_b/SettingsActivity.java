/*
 * Shows a settings list with feedback and about rows and opens the matching screen when a row is
 * tapped. The activity is its own item-click listener: buildSettingsItems supplies the rows, the
 * adapter reports taps to onItemClicked, and that method picks a screen by the row's name resource
 * id. A new row needs both an entry in buildSettingsItems and a matching case there.
 */
package com.pribeza.board.v_x_b.a_x_b;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pribeza.board.R;
import com.pribeza.board.model.SettingsBean;
import com.pribeza.board.ui.widget.CommonHeaderView;

import java.util.ArrayList;
import java.util.List;

import core.module.main.ui.adapter.SettingsAdapter;
import app.common.lib.base.BaseActivity;
import app.common.core.recycler.base.BaseRecyclerAdapter;
import app.common.core.recycler.base.OnItemClickListener;
import core.app.ui.util.HeaderUtils;
import core.system.window.WindowUtils;

public class SettingsActivity extends BaseActivity implements OnItemClickListener<SettingsBean> {

    @BindView(R.id.tool_bar) public CommonHeaderView mHeaderView;
    @BindView(R.id.recycler_view) public RecyclerView mRecyclerView;


    public static void startSelf(Activity activity) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Swipe-back is off; the header icon and the back key are the ways out.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    /**
     * These rows use the two-argument SettingsBean, with an icon and a name but no description.
     */
    private List<SettingsBean> buildSettingsItems() {
        List<SettingsBean> items = new ArrayList<>();
        items.add(new SettingsBean(R.drawable.ic_setting_feedback, R.string.feedback));
        items.add(new SettingsBean(R.drawable.ic_setting_about, R.string.about));
        return items;
    }

    @Override public void onInit(@Nullable Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        WindowUtils.setupWindow(this, 0, 0);
        WindowUtils.setupStatusBar(this);
        HeaderUtils.initHeader(this, mHeaderView);

        mHeaderView.setOnIconClickListener(new CommonHeaderView.OnIconClickListener() {
            @Override public void onIconClick(View v) {
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseRecyclerAdapter<SettingsBean> adapter = new SettingsAdapter(this, R.layout.item_settings, buildSettingsItems());
        // Taps come back to onItemClicked on this activity.
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClicked(int position, SettingsBean item) {
        // Choosing by name resource rather than position means reordering the list does not change
        // which screen a row opens.
        switch (item.nameRes) {
            case R.string.feedback:
                openFeedback();
                break;
            case R.string.about:
                openAbout();
                break;
            case R.string.notification:
                onNotificationItemClicked();
                break;
            // Rows whose name matches no case do nothing.
            default:
                break;
        }
    }

    private void onNotificationItemClicked() {
    }

    private void openFeedback() {
        FeedbackActivity.startSelf(this);
    }

    private void openAbout() {
        AboutActivity.startSelf(this);
    }
}
