package app.storage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;

public final class PackageUtils {

    public static String getArchivePackageName(Context context, File apk) {
        if (context == null || apk == null) {
            return "";
        }
        try {
            PackageInfo info =
                    context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            // getPackageArchiveInfo returns null for an unparsable file; the resulting
            // NullPointerException is caught and an empty string is returned.
            return info.packageName;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isArchiveInstalled(Context context, File file) {
        if (context != null && file != null) {

            String packageName = getArchivePackageName(context, file);
            if (!TextUtils.isEmpty(packageName)) {
                return isInstalled(context, packageName);
            }
        }
        return false;
    }

    public static boolean isInstalled(Context context, String packageName) {
        boolean isInstalled = false;
        if (context == null) {
            return isInstalled;
        }
        if (TextUtils.isEmpty(packageName)) {
            return isInstalled;
        }
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept, so
            // those count as installed.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }

        return isInstalled;
    }

    /**
     * Does nothing when the package has no launch entry. NEW_TASK lets a non-Activity context
     * start it. Any failure, including a null context, is only logged.
     */
    public static void launchApp(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
