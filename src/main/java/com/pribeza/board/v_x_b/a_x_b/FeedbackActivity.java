/*
 * Collects feedback text and a contact and posts them through NetworkApi.submitFeedback with a
 * fixed type. submit only checks that the trimmed text is not empty; the contact is sent trimmed
 * even when empty, and the fourth argument is always an empty string. On success a toast confirms
 * and the page finishes; on failure the server's message is shown in a toast and the page stays
 * open.
 */
package com.pribeza.board.v_x_b.a_x_b;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.pribeza.board.R;
import com.pribeza.board.ui.widget.CommonHeaderView;

import app.common.lib.base.BaseActivity;
import app.common.lib.util.ToastUtils;
import core.app.ui.util.HeaderUtils;
import core.system.window.WindowUtils;
import sdk.net.api.HttpCallback;
import ub6b8.ubdb8.sdk.NetworkApi;

/**
 * The user's text and contact, sent to the server's feedback call; the page closes once it is accepted.
 */
public class FeedbackActivity extends BaseActivity {
    /**
     * Type code sent with every submission from this page.
     */
    private static final String FEEDBACK_TYPE = "1";

    private EditText mContent;
    private EditText mContact;

    public static void startSelf(Activity activity) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        WindowUtils.setupWindow(this, 0, 0);
        WindowUtils.setupStatusBar(this);
        CommonHeaderView header = findViewById(R.id.tool_bar);
        HeaderUtils.initHeader(this, header);
        header.setOnIconClickListener(v -> finish());
        mContent = findViewById(R.id.et_content);
        mContact = findViewById(R.id.et_contact);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = mContent.getText().toString().trim();
        // Whitespace-only text counts as empty and is refused locally, with no request sent.
        if (content.isEmpty()) {
            ToastUtils.show(R.string.feedback_empty);
            return;
        }
        NetworkApi.submitFeedback(FEEDBACK_TYPE, mContact.getText().toString().trim(), content, "",
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(int code, String body) {
                        ToastUtils.show(R.string.feedback_sent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // The page stays open after a failure, so the typed text is kept for
                        // another try.
                        ToastUtils.show(getString(R.string.feedback_failed, message));
                    }
                });
    }
}
