/*
 * Shows the app's name and version with a row leading to the privacy management page. onInit sets
 * up the window and status bar and the shared header, then fills the version text from the running
 * app's version name through the about_version format string.
 */
package com.pribeza.board.v_x_b.a_x_b;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pribeza.board.R;
import com.pribeza.board.ui.widget.CommonHeaderView;

import app.sdk.core.device.DeviceInfo;
import app.common.lib.base.BaseActivity;
import core.app.ui.util.HeaderUtils;
import core.system.window.WindowUtils;

/**
 * The app's name and version, and a row to the permission page.
 */
public class AboutActivity extends BaseActivity {

    public static void startSelf(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        WindowUtils.setupWindow(this, 0, 0);
        WindowUtils.setupStatusBar(this);
        CommonHeaderView header = findViewById(R.id.tool_bar);
        HeaderUtils.initHeader(this, header);
        // The header icon finishes this activity, returning to whichever screen called startSelf.
        header.setOnIconClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_app_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.about_version, DeviceInfo.appVersionName(this)));
        findViewById(R.id.tv_privacy).setOnClickListener(v -> PrivacyMangerActivity.startSelf(this));
    }
}
