/*
 * Answers questions about Android packages through PackageManager: which package an APK file
 * holds, whether a package is installed, how to launch it, and what its icon and label are. While
 * a package is installed, its icon is written as a PNG under the cache directory and its label is
 * stored in SharedPreferences. Later calls can then still return them after the package is
 * removed. Most lookup failures are caught and turn into an empty string, false or a fallback
 * value instead of an exception.
 */
package app.storage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;

import sdk.core.base.AppContext;

public final class PackageUtils {

    public static String getArchivePackageName(Context context, File apk) {
        if (context == null || apk == null) {
            return "";
        }
        try {
            PackageInfo info =
                    context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            // An unparsable file makes getPackageArchiveInfo return null, so this line throws, and
            // the catch below turns that into "" as well.
            return info.packageName;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isArchiveInstalled(Context context, File file) {
        if (context != null && file != null) {

            // The comparison is by package name only, not by version or signature; an unreadable
            // APK gives "" and therefore false.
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
            // GET_UNINSTALLED_PACKAGES also matches packages that were removed with their data
            // kept; any lookup that does not throw NameNotFoundException counts as installed.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }

        return isInstalled;
    }

    public static void launchApp(Context context, String packageName) {
        try {
            // A package with no launcher entry gives a null intent and nothing happens; any
            // exception, including a null context, is printed and dropped.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Where the package's icon is kept (a PNG in the cache, written while the package is installed), so a removed
     * package still has it; the file may not exist.
     */
    public static String getIconPath(String packageName) {
        Context context = AppContext.get();
        File file = new File(context.getCacheDir(), "pkg_icons/" + packageName + ".png");
        // The icon is written only when no file exists yet, so an icon saved once is reused from
        // then on; a package never seen installed gets a path to a file that does not exist.
        if (!file.exists() && isInstalled(context, packageName)) {
            try (FileOutputStream out = new FileOutputStream(mkParent(file))) {
                Drawable icon = context.getPackageManager().getApplicationIcon(packageName);
                // Drawables without an intrinsic size report -1, and createBitmap rejects sizes
                // below 1; max with 1 turns a -1 by -1 icon into a 1x1 bitmap.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(icon.getIntrinsicWidth(), 1),
                        Math.max(icon.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
                icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                icon.draw(new Canvas(bitmap));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file.getPath();
    }

    /** The package's name on screen, kept while it is installed; the package name when none was ever kept. */
    public static String getAppLabel(String packageName) {
        Context context = AppContext.get();
        if (packageName == null) {
            return "";
        }
        SharedPreferences labels = context.getSharedPreferences("pkg_labels", Context.MODE_PRIVATE);
        try {
            PackageManager pm = context.getPackageManager();
            // Each successful lookup overwrites the stored label, so the fallback below returns
            // the latest label that was seen.
            String label = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
            labels.edit().putString(packageName, label).apply();
            return label;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package is not installed, this returns the last stored label, or the
            // package name itself when no label was ever stored.
            return labels.getString(packageName, packageName);
        }
    }

    /**
     * Returns the same file so it can be used inline; the result of mkdirs is ignored, and a
     * missing folder instead makes the stream fail to open.
     */
    private static File mkParent(File file) {
        file.getParentFile().mkdirs();
        return file;
    }
}
