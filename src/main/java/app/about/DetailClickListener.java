/*
 * Opens AppDetailActivity from the about screen, copying icon, name, owner, category, version,
 * update time and domains from the activity's shared AppInfo into intent extras. It records the
 * click for tracking first and sets the transition animation last.
 */
package app.about;

import android.content.Intent;
import android.view.View;

import com.tt.miniapp.R;

import app.host.bridge.ui.DisplayUtils;
import app.tracking.click.hook.ClickTracker;

public class DetailClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public DetailClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.trackClick(view);
        Intent intent = new Intent(activity, AppDetailActivity.class);
        intent.putExtra("icon", AboutActivity.getAppInfo(activity).iconUrl);
        intent.putExtra("name", AboutActivity.getAppInfo(activity).name);
        // Non-enterprise apps send the localized personal label instead of a corp name, matching
        // the owner line on the about screen.
        intent.putExtra("corp_name", AboutActivity.getAppInfo(activity).enterprise ? AboutActivity.getAppInfo(activity).corpName : activity.getString(R.string.microapp_m_personal));
        intent.putExtra("service_category", AboutActivity.getAppInfo(activity).category);
        intent.putExtra("version", AboutActivity.getAppInfo(activity).version);
        intent.putExtra("update_time", AboutActivity.getAppInfo(activity).updateTime);
        intent.putStringArrayListExtra("domains", AboutActivity.getAppInfo(activity).domains);
        activity.startActivity(intent);
        // overridePendingTransition applies to the transition just requested, so it must come
        // right after startActivity to take effect.
        activity.overridePendingTransition(DisplayUtils.getEnterAnim(), com.tt.miniapphost.R.anim.microapp_i_stay_out);
    }

}
