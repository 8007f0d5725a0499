// Stand-in for the mini-app runtime's page: a plain page with the app's name over the app's window. It runs the host's
// helpers the way the runtime does: the window through ShowWebAppTask, the recents entry through AppIconProvider and
// TaskDescriptionCallback, the launch time through PreferenceLongSaver, the usage record through UsageRecorder.
package com.tt.miniapphost;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tt.miniapphost.entity.AppInfoEntity;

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
