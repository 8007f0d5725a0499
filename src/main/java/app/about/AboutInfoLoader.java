/*
 * Fetches the about data when call runs. The request to the given URL executes synchronously and
 * the raw response is logged. The activity then parses it into its shared AppInfo, and that same
 * object is returned as the task's result.
 */
package app.about;

import com.tt.miniapphost.AppBrandLogger;

import app.host.feature.net.NetworkClient;
import app.miniapp.core.ResultTask;

public class AboutInfoLoader implements ResultTask<Object> {
    public final AboutActivity activity;
    public final String url;

    public AboutInfoLoader(AboutActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public Object call() {
        String response = NetworkClient.getInstance().request(url).execute();
        AppBrandLogger.d("AboutActivity", "requestAboutInfo :  url is  ", url, " & result = ", response);
        activity.parseAppInfo(AboutActivity.getAppInfo(activity), response);
        return AboutActivity.getAppInfo(activity);
    }
}
