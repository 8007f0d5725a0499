/*
 * Popup that offers an external reward. It reads the reward value and trigger scene from the
 * launching intent, shows the amount next to a pulsing receive button and reports open, tap and
 * close events through ApiClient. Back is ignored, so the popup closes only through a tap on the
 * root layout or through the close button. A tap on the root layout opens this app's launcher
 * activity with the reward value. An interstitial is preloaded on open, and the trigger scene is
 * handed to the ExternalPopupManager singleton.
 */
package app.reward;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.to.tosdk.R;

import java.util.List;

import core.sdk.ad.AdManager;
import core.sdk.ad.AdRequest;
import sdk.net.api.ApiClient;
import sdk.net.api.EventParams;
import app.core.base.ui.BaseRewardPopup;
import app.core.base.util.AnimUtils;
import app.sdk.core.device.DeviceInfo;
import app.core.base.util.LogUtils;
import ub6b8.ubdb8.sdk.EventMarker;
import app.tracking.click.hook.ClickTracker;

public class ExternalPopupActivity extends BaseRewardPopup implements EventMarker {
    /**
     * Reward amount taken from extra_reward_value; it is shown in the content text and passed on
     * to the launcher activity.
     */
    public int rewardValue;
    public int triggerScene;
    public ImageView receiveButton;
    public ImageView closeButton;
    public TextView contentText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.log("ExternalPopupManager", "ToExternalPopupActivity onCreate");
        // Missing extras default to 0 for both the scene and the reward value.
        triggerScene = getIntent().getIntExtra("extra_trigger_scene", 0);
        rewardValue = getIntent().getIntExtra("extra_reward_value", 0);
        setContentView(R.layout.to_activity_external_popup);
        initViews();

        ExternalPopupManager.getInstance().setTriggerScene(triggerScene);
        // The interstitial is only preloaded here; nothing on this screen shows it.
        preloadAd();

        ApiClient.reportDotAction("", new EventParams.EventParamsBuilder()
                .setEventId("9000000078").build(), null);
    }

    @Override
    public void onBackPressed() {
        // 不可退出
    }

    private void preloadAd() {
        AdRequest adRequest = new AdRequest.AdRequestBuilder()
                .setSlotId("YOUR_INTERSTITIAL_AD_SLOT_ID")
                .build();
        AdManager.getInstance().preloadInterstitial(this, adRequest);
    }

    private void initViews() {
        contentText = findViewById(R.id.content_tv);
        receiveButton = findViewById(R.id.receive_iv);
        closeButton = findViewById(R.id.close_iv);
        // The content string is formatted with the reward amount as its argument.
        contentText.setText(getString(R.string.to_external_popup_content, rewardValue));
        AnimUtils.pulse(receiveButton);

        // The whole root layout is the accept target; receiveButton has no listener of its own and
        // is only animated.
        findViewById(R.id.root_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
                // Drops taps that DeviceInfo treats as too quick, so a double tap does not report
                // twice or start the launcher twice.
                if (DeviceInfo.isFastClick()) {
                    return;
                }
                ApiClient.reportDotAction("", new EventParams.EventParamsBuilder()
                        .setEventId("9000000079").build(), null);
                // Returns null when no launcher activity of this package is found;
                // Class.forName(null) then throws NullPointerException, which the catch below
                // covers.
                String launcherActivity = getLauncherActivity(ExternalPopupActivity.this);
                Intent launcherIntent = null;
                try {
                    launcherIntent = new Intent(ExternalPopupActivity.this, Class.forName(launcherActivity));
                    // These extras tell the launcher activity that it was opened from the external
                    // reward and with what amount.
                    launcherIntent.putExtra("extra_is_from_external_reward", true);
                    launcherIntent.putExtra("extra_reward_value", rewardValue);
                    startActivity(launcherIntent);
                } catch (ClassNotFoundException | NullPointerException e) {
                    e.printStackTrace();
                }
                // Runs whether or not the launcher could be started, so the popup always closes
                // after an accepted tap.
                finish();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);

                // finish only schedules the close, so the close event below is still reported.
                ExternalPopupActivity.this.finish();
                ApiClient.reportDotAction("", new EventParams.EventParamsBuilder()
                        .setEventId("9000000080").build(), null);
            }
        });
    }

    // 查询某个应用程序的启动Activity
    private String getLauncherActivity(Context context) {
        // Queries all activities that resolve MAIN with the LAUNCHER category and returns the
        // class name of the first whose package matches this app, compared case-insensitively, or
        // null if none matches.
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> appList = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo ri : appList) {
            if (ri.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
                return ri.activityInfo.name;
            }
        }

        return null;
    }

}
