/*
 * Debug screen that shows the current server environment, the log switch and the channel, and lets
 * a tester change them or send a sample analytics event. onCreate inflates the layout and
 * setupViews wires four independent sections. Each section reads its current state from ApiClient
 * or LogUtils and attaches a click handler. Log and channel changes are written to the
 * "sp_name_debug" store, and exitWithDelay then ends the process two seconds later.
 */
package app.debug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.to.tosdk.R;
import com.to.withdraw.activity.BaseWithdrawActivity;
import com.to.withdraw.debug.DebugServerDialog;

import sdk.net.api.ApiClient;
import app.core.base.util.LogUtils;
import sdk.core.base.util.SpStore;
import app.common.lib.util.ToastUtils;
import ub6b8.ubdb8.umeng.UmengAgent;
import app.tracking.click.hook.ClickTracker;

public class DebugActivity extends BaseWithdrawActivity {

    /**
     * Needs no extras, because every section reads global state rather than intent data.
     */
    public static void startSelf(Activity activity) {
        activity.startActivity(new Intent(activity, DebugActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.to_activity_debug);
        setupViews();
    }

    /**
     * The helpers share no fields and each binds only its own views, so their order does not
     * affect the result.
     */
    private void setupViews() {
        setupServerType();
        setupLogSwitch();
        setupChannelReset();
        setupUmengEvent();
    }

    private void setupLogSwitch() {
        final TextView tvLog = findViewById(R.id.log_tv);
        // The label shows the state at the moment the screen opens and is refreshed only by the
        // button handler below.
        tvLog.setText("日志开关：" + (LogUtils.isEnabled() ? "开" : "关"));
        findViewById(R.id.log_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every handler here reports the click to ClickTracker before doing its own work.
                ClickTracker.track(v);

                // Flips the current state: if logging is on, enabled becomes false and 2 is
                // stored.
                boolean enabled = !LogUtils.isEnabled();
                // 1 = log on, 2 = log off
                SpStore.open("sp_name_debug").put("sp_key_debug_log_type", enabled ? 1 : 2);
                // Applies the new state in the running process as well as storing it.
                LogUtils.setEnabled(enabled);
                final String tipPlain = "日志开关：" + (enabled ? "开" : "关");
                tvLog.setText(tipPlain);
                ToastUtils.show(tipPlain + ",2秒后自动既出");
                // The toast announces the exit, and the delay gives it time to be seen before the
                // process ends.
                exitWithDelay();
            }
        });
    }

    private void setupServerType() {
        final TextView tvServer = findViewById(R.id.server_type_tv);
        String serverType;
        // Only the three ENV_ types have labels; any other value shows the unknown label.
        switch (ApiClient.envType) {
            case ApiClient.ENV_SANDBOX:
                serverType = "灰度服";
                break;
            case ApiClient.ENV_TEST:
                serverType = "测试服";
                break;
            case ApiClient.ENV_PROD:
                serverType = "正式服";
                break;
            default:
                serverType = "未知";
                break;
        }
        tvServer.setText("当前服务器为【" + serverType + "】");

        findViewById(R.id.server_type_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
                // Switching servers is left to DebugServerDialog; this screen only displays the
                // value it read at creation.
                DebugServerDialog.show(DebugActivity.this);
            }
        });
    }

    private void setupUmengEvent() {
        findViewById(R.id.umeng_on_event_object_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
                // Sends a sample event; the toast tells the tester where to look for the result.
                UmengAgent.reportDemoEvent(DebugActivity.this);
                ToastUtils.show("在本地日志和友盟后台查看上报结果");
            }
        });
    }

    private void setupChannelReset() {
        final EditText etChannel = findViewById(R.id.channel_et);
        // The current channel is set as a hint, not as text, so the field starts empty and the
        // tester must type a new value.
        if (!TextUtils.isEmpty(ApiClient.channel)) {
            etChannel.setHint(ApiClient.channel);
        }
        findViewById(R.id.channel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);

                String newChannel = etChannel.getText().toString();
                // Empty input and input equal to the current channel are rejected with a toast,
                // and only a different non-empty value is saved; equals is case-sensitive, so "ch"
                // counts as different from "CH".
                if (TextUtils.isEmpty(newChannel)) {
                    ToastUtils.show("重置渠道不能为空！输入重置渠道");
                } else if (newChannel.equals(ApiClient.channel)) {
                    ToastUtils.show("重置渠道与当前渠道一样！");
                } else {
                    SpStore.open("sp_name_debug").put("sp_key_debug_channel", newChannel);
                    ToastUtils.show("渠道已重置,2秒后自动退出");
                    exitWithDelay();
                }
            }
        });
    }

    private void exitWithDelay() {
        // Posting on the decor view delays the exit by 2000 ms, and System.exit(0) ends the whole
        // process rather than only this activity.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, 2000L);
    }
}
