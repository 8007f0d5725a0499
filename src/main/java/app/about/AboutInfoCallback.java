/*
 * Fills AboutActivity's about screen once the app info request finishes. onSuccess takes the
 * AppInfo result and writes the icon, name, description, category, owner line and screenshots into
 * views it fetches through AboutActivity's static getters. onError logs the failure and shows a
 * network failure tip instead.
 */
package app.about;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.miniapp.R;
import com.tt.miniapp.view.RoundedImageView;
import com.tt.miniapphost.AppBrandLogger;

import app.bridge.impl.ImageLoader;
import app.host.bridge.ui.DisplayUtils;
import app.miniapp.core.AsyncCallbacks;

public class AboutInfoCallback extends AsyncCallbacks.SimpleCallback {
    public final AboutActivity activity;

    public AboutInfoCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(@Nullable Object result) {
        AppInfo appInfo = (AppInfo) result;
        // A null result returns before any view is touched, so the layout keeps its initial state.
        if (appInfo == null) return;

        // 加载应用 icon
        if (!TextUtils.isEmpty(appInfo.iconUrl)) {
            // The icon URL is parsed into a Uri as it is. An empty or null URL takes the bundled
            // default drawable instead.
            ImageLoader.getInstance()
                    .load(activity, AboutActivity.getIconView(activity), Uri.parse(appInfo.iconUrl));
        } else {
            // 使用默认Icon
            AboutActivity.getIconView(activity).setImageDrawable(
                    activity.getResources().getDrawable(R.drawable.microapp_m_game_icon_default)
            );
        }

        // Name and description overwrite their views only when non-empty, so an empty field keeps
        // whatever text the layout already shows.
        if (!TextUtils.isEmpty(appInfo.name)) {
            AboutActivity.getNameView(activity).setText(appInfo.name);
        }

        if (!TextUtils.isEmpty(appInfo.description)) {
            AboutActivity.getDescView(activity).setText(appInfo.description);
        }

        if (!TextUtils.isEmpty(appInfo.category)) {
            // isShown is true only when the view and all its ancestors are visible and attached,
            // so visibility changes only when it differs from the wanted state.
            if (!AboutActivity.getCategoryLayout(activity).isShown()) {
                AboutActivity.getCategoryLayout(activity).setVisibility(View.VISIBLE);
            }
            AboutActivity.getCategoryView(activity).setText(appInfo.category);
        } else {
            if (AboutActivity.getCategoryLayout(activity).isShown()) {
                AboutActivity.getCategoryLayout(activity).setVisibility(View.GONE);
            }
        }

        // An enterprise app with a corp name shows that name, and a personal app with a developer
        // shows the localized personal label. Any other combination leaves the view untouched.
        if (appInfo.enterprise && !TextUtils.isEmpty(appInfo.corpName)) {
            AboutActivity.getCorpView(activity).setText(appInfo.corpName);
        } else if (!appInfo.enterprise && !TextUtils.isEmpty(appInfo.developer)) {
            AboutActivity.getCorpView(activity).setText(activity.getString(R.string.microapp_m_personal));
        }

        // load screenshot
        // 有截图时显示截图区域，没有截图时隐藏
        if (AboutActivity.getAppInfo(activity).screenshots == null) {
            if (AboutActivity.getScreenshotsLayout(activity).isShown()) {
                AboutActivity.getScreenshotsLayout(activity).setVisibility(View.GONE);
            }
        } else {
            if (!AboutActivity.getScreenshotsLayout(activity).isShown()) {
                AboutActivity.getScreenshotsLayout(activity).setVisibility(View.VISIBLE);
            }
            // A non-null list was just made visible above, so an empty list is hidden again here
            // and the method stops with no image loads.
            if (AboutActivity.getAppInfo(activity).screenshots.size() == 0) {
                if (AboutActivity.getScreenshotsLayout(activity).isShown()) {
                    AboutActivity.getScreenshotsLayout(activity).setVisibility(View.GONE);
                }
                return;
            }
            // A single screenshot fills the large view and shows the app name under it as a
            // caption.
            if (AboutActivity.getAppInfo(activity).screenshots.size() == 1) {
                ImageLoader.getInstance().load(
                        activity, AboutActivity.getSingleImageView(activity),
                        Uri.parse(appInfo.screenshots.get(0).url)
                );
                if (!AboutActivity.getSingleNameView(activity).isShown()) {
                    AboutActivity.getSingleNameView(activity).setVisibility(View.VISIBLE);
                }
                AboutActivity.getSingleNameView(activity).setText(appInfo.name);
            } else {
                // With two or more screenshots the caption is hidden, index 0 goes to the large
                // view and later entries become thumbnails.
                AboutActivity.getSingleNameView(activity).setVisibility(View.GONE);
                ImageLoader.getInstance().load(
                        activity, AboutActivity.getSingleImageView(activity),
                        Uri.parse(appInfo.screenshots.get(0).url)
                );

                // load thumb
                int screenshotCount = AboutActivity.getAppInfo(activity).screenshots.size();
                // Thumbnails cover indices 1 to 5 at most. With 8 screenshots, indices 1 through 5
                // are added and 6 and 7 are skipped; with 3, only 1 and 2 are added.
                for (int i = 1; i < screenshotCount && i <= 5; i++) {
                    ImageView imageView = new RoundedImageView(activity);
                    // Each thumbnail is a 24dp square with a 12dp left margin, converted to pixels
                    // for this device's density.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            (int) DisplayUtils.dpToPx(activity, 24), (int) DisplayUtils.dpToPx(activity, 24)
                    );
                    layoutParams.setMargins((int) DisplayUtils.dpToPx(activity, 12), 0, 0, 0);
                    imageView.setLayoutParams(layoutParams);
                    AboutActivity.getScreenshotsContainer(activity).addView(imageView);
                    ImageLoader.getInstance().load(activity, imageView, Uri.parse(appInfo.screenshots.get(i).url));
                }
            }
        }

    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        // A failure is logged under the activity's tag and shown to the user as a network failure
        // tip, and the views stay as they were.
        AppBrandLogger.e("AboutActivity", "error msg ", throwable);
        ImageLoader.getInstance().showTip(activity, null, activity.getResources().getString(R.string.microapp_m_network_fail), 0L, null);
    }


}
