// Stand-in for the mini-app runtime's page: a plain page with the app's name and its About, Settings (subscription
// messages) and reward-video buttons over the app's window; the video button makes a mini app's video calls. It runs
// the host's helpers the way the runtime does: the window through ShowWebAppTask, the recents entry through
// AppIconProvider and TaskDescriptionCallback, the launch time through PreferenceLongSaver, the usage record through
// UsageRecorder.
package com.tt.miniapphost;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tt.miniapp.R;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapphost.entity.AppInfoEntity;

import app.about.AboutActivity;
import app.feedback.ActivityHolder;
import app.feedback.AppBrandTabUI;
import app.feedback.AppIconProvider;
import app.feedback.MoveTaskToBackTask;
import app.feedback.PreferenceLongSaver;
import app.feedback.ShowWebAppTask;
import app.feedback.TaskDescriptionCallback;
import app.feedback.UsageRecorder;
import app.framework.ui.HostActivity;
import app.miniapp.core.ExecutorProvider;
import app.miniapp.core.TaskScheduler;
import app.subscribe.settings.SubscriptionSettingsActivity;

public class MiniAppActivity extends HostActivity {
    private AppBrandTabUI tabUI;
    private AppInfoEntity appInfo;
    private long startTime;
    /** The last activity result the host handed on. */
    public int resultRequestCode = -1;
    public Intent resultData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AppbrandContext runtime = AppbrandContext.getInst();
        appInfo = AppbrandContext.appInfo(getIntent());
        if (appInfo.쒜 == null) {
            finish();
            return;
        }
        runtime.onPageCreated(this, appInfo);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(appInfo.appName);
        title.setTextSize(18);
        content.addView(title);
        LinearLayout menu = new LinearLayout(this);
        menu.addView(menuButton(R.id.microapp_m_menu_about, R.string.microapp_m_menu_about,
                v -> startActivity(new Intent(this, AboutActivity.class))));
        menu.addView(menuButton(R.id.microapp_m_menu_settings, R.string.microapp_m_menu_settings,
                v -> startActivity(new Intent(this, SubscriptionSettingsActivity.class))));
        menu.addView(menuButton(R.id.microapp_m_menu_video, R.string.microapp_m_menu_video, v -> playVideo()));
        content.addView(menu);
        tabUI = new AppBrandTabUI(this);
        content.addView(AppBrandTabUI.getContainer(tabUI), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(content);
        new ShowWebAppTask(tabUI, appInfo).run();

        final ActivityHolder holder = new ActivityHolder(this);
        startTime = System.currentTimeMillis();
        new PreferenceLongSaver(holder, runtime.launchTimes(), appInfo.쒜, startTime).save();
        final AppIconProvider iconProvider = new AppIconProvider(holder, appInfo);
        final TaskDescriptionCallback taskDescription = new TaskDescriptionCallback(holder, appInfo);
        ExecutorProvider.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final Object icon = iconProvider.loadIcon();
                TaskScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        taskDescription.onSuccess(icon);
                    }
                });
            }
        });
    }

    private Button menuButton(int id, int text, View.OnClickListener action) {
        Button button = new Button(this);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(action);
        return button;
    }

    /** What a mini app calls for a reward video of its ad unit: create it, load it and show it. */
    private void playVideo() {
        WebViewManager.Render render = AppbrandContext.getInst().getRender();
        String unit = "{\"adUnitId\":\"" + appInfo.쒜 + "_video\"";
        render.invoke("createVideoAd", unit + "}", 1);
        render.invoke("operateVideoAd", unit + ",\"type\":\"load\"}", 2);
        render.invoke("operateVideoAd", unit + ",\"type\":\"show\"}", 3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tabUI != null) {
            AppbrandContext.getInst().onPageDestroyed(this);
            TaskScheduler.schedule(new UsageRecorder(appInfo, startTime), ExecutorProvider.getExecutor(), true);
        }
    }

    boolean onHostResult(int requestCode, int resultCode, Intent data) {
        resultRequestCode = requestCode;
        resultData = data;
        return true;
    }

    boolean onHostEvent(int eventType) {
        if (eventType == AppbrandContext.EVENT_MOVE_TO_BACK) {
            new MoveTaskToBackTask(tabUI, getTaskId()).run();
            return true;
        }
        return false;
    }
}
