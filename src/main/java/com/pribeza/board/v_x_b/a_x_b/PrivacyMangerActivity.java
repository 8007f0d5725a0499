/*
 * Lists three permission entries (storage, location and phone identity) and sends every row tap to
 * the system's app-details screen for this package, where permissions are changed. startSelf only
 * launches the page; onInit sets up the window, the header and the list, and openAppSettings
 * builds the settings intent.
 */
package com.pribeza.board.v_x_b.a_x_b;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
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

import core.module.main.ui.adapter.PrivacyAdapter;
import app.common.lib.base.BaseActivity;
import app.common.core.recycler.base.BaseRecyclerAdapter;
import core.app.ui.util.HeaderUtils;
import core.system.window.WindowUtils;

public class PrivacyMangerActivity extends BaseActivity {


    @BindView(R.id.tool_bar)
    public CommonHeaderView mToolBar;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;


    public static void startSelf(Activity activity) {
        Intent intent = new Intent(activity, PrivacyMangerActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Swipe-back is off, so the page closes only through the header icon or the back key.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pricacy_manager;
    }
    /**
     * Each entry holds an icon, a title and a description resource; the order here is the order
     * the rows are shown.
     */
    private List<SettingsBean> buildPermissionItems() {
        List<SettingsBean> items = new ArrayList<>();
        items.add(new SettingsBean(R.drawable.ic_setting_ram2, R.string.setting_storage_permission, R.string.setting_storage_permission_desc));
        items.add(new SettingsBean(R.drawable.ic_setting_location2, R.string.setting_location_permission, R.string.setting_location_permission_desc));
        items.add(new SettingsBean(R.drawable.ic_setting_phone2, R.string.setting_imei_permission, R.string.setting_imei_permission_desc));
        return items;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        WindowUtils.setupWindow(this, 0, 0);
        WindowUtils.setupStatusBar(this);
        HeaderUtils.initHeader(this, mToolBar);
        mToolBar.setOnIconClickListener(new CommonHeaderView.OnIconClickListener() {
            @Override
            public void onIconClick(View v) {
                finish();
            }
        });

        BaseRecyclerAdapter adapter = new PrivacyAdapter(this, buildPermissionItems());
        // The listener ignores the view, type and row data, so every row opens the same settings
        // page.
        adapter.setItemClickListener((view, viewType, data) -> openAppSettings());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package scheme tells the app-details action which app to open, and getPackageName
        // keeps it pointed at this app.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }
}
