/*
 * Loads an app's icon as a Bitmap by downloading the bytes at appInfo.웨 and decoding them,
 * returning null instead of throwing whenever anything goes wrong.
 */
package app.feedback;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.entity.AppInfoEntity;

import app.miniapp.core.ValueLoader;
import app.host.runtime.util.NetworkUtils;

public class AppIconProvider implements ValueLoader {
    public final AppInfoEntity appInfo;

    public AppIconProvider(ActivityHolder owner, AppInfoEntity appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    public Object loadIcon() {
        // An empty or null 웨 skips the network and falls straight through to return null.
        if (!TextUtils.isEmpty(this.appInfo.웨)) {
            try {
                byte[] downloadBytes = NetworkUtils.download(this.appInfo.웨);
                // decodeByteArray returns null for bytes that are not a decodable image, so the
                // caller can still get null here.
                if (downloadBytes != null && downloadBytes.length > 0) {
                    return BitmapFactory.decodeByteArray(downloadBytes, 0, downloadBytes.length);
                }
            } catch (Exception e) {
                // Download and decode errors are logged and swallowed, then the method returns
                // null.
                AppBrandLogger.stacktrace(Log.ERROR, "BaseActivityProxy", e.getStackTrace());
            }
        }
        return null;
    }
}
