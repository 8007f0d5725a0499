/*
 * Walks external storage from its root, deletes the .apk files tied to a package and publishes the
 * total bytes removed through a static LiveData that every observer shares. load does the whole
 * walk synchronously on the calling thread and uses setValue, which LiveData allows only on the
 * main thread.
 */
package sdk.module.clean.core.viewmodel;

import android.os.Environment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;

import app.storage.PackageUtils;
import sdk.core.base.AppContext;

/** Cleans the install packages (APK files) a package left on the storage and posts the bytes freed. */
public class NotifyViewModel extends ViewModel {
    public static final MutableLiveData<Long> cleanedSizeLiveData = new MutableLiveData<>();

    /** Runs on the main thread, so the size is posted before the page's animation can end. */
    public void load(String packageName) {
        // A depth of 3 checks files in the root and in three levels of subdirectories below it.
        // The recursion goes 3, 2, 1, 0, and folders found at depth 0 aren't entered.
        cleanedSizeLiveData.setValue(clean(Environment.getExternalStorageDirectory(), packageName, 3));
    }

    private static long clean(File dir, String packageName, int depth) {
        long size = 0;
        File[] files = dir.listFiles();
        // An unreadable or missing directory gives a null listing, and a null package matches
        // nothing. Both cases count 0 bytes.
        if (files == null || packageName == null) {
            return 0;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                size += depth > 0 ? clean(file, packageName, depth - 1) : 0;
            } else if (isApkOf(file, packageName)) {
                // The length is read before deletion because a deleted file reports 0. Only files
                // that were actually removed add to the total.
                long length = file.length();
                if (file.delete()) {
                    size += length;
                }
            }
        }
        return size;
    }

    /** An APK whose manifest names the package, or whose name is the package's (with a version after "_" or "-"). */
    private static boolean isApkOf(File file, String packageName) {
        String name = file.getName();
        if (!name.endsWith(".apk")) {
            return false;
        }
        // Drops ".apk" and keeps the text before the first "_" or "-", so "com.a.b_2.1.apk" gives
        // "com.a.b". When that doesn't match, the archive's own package name is read instead.
        String base = name.substring(0, name.length() - 4).split("[_-]")[0];
        return base.equals(packageName)
                || packageName.equals(PackageUtils.getArchivePackageName(AppContext.get(), file));
    }
}
