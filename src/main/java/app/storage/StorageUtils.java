/*
 * Chooses a directory for downloaded files and builds a file path inside it from a hash of the
 * URL. getDownloadDir first tries the app's external files directory. It then tries a folder on
 * shared external storage when write permission is held and more than 100 MB is free, and
 * otherwise falls back to the app's internal files directory. Both external candidates are tested
 * for write access by creating and removing a random subdirectory. The free-space helpers read
 * StatFs and return 0 when storage is unmounted or the query fails. A null context from
 * AppContextHolder makes getDownloadDir and getDownloadPath return null.
 */
package app.storage;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.UUID;

import app.sdk.util.common.core.AppContextHolder;
import app.sdk.util.common.core.SdkConstants;
import app.sdk.util.common.digest.HashUtils;

public final class StorageUtils {

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes; free space must be strictly greater than this.
     */
    private static final long IN_SPACE_REMAIN = 100 * 1024 * 1024; // 100M

    /**
     * The folder name placed under each candidate root; on shared storage it is the top folder,
     * with the package name beneath it.
     */
    public static final String cacheDirName = SdkConstants.DIR_PREFIX + "_myoffer_download";

    public static Context getAppContext() {
        try {
            // Any failure, such as a holder with no context, gives null, and callers treat that as
            // having no context.
            return AppContextHolder.getInstance().getContext().getApplicationContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isExternalSpaceSufficient() {
        return getExternalAvailableBytes() > IN_SPACE_REMAIN;
    }

    /**
     * 获取内部存储剩余空间
     *
     * @return long 单位Byte
     */
    public static long getInternalAvailableBytes() {
        long size = 0;

        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            // The int block values are widened to long before multiplying, so 4096-byte blocks
            // times 1,000,000 blocks gives 4,096,000,000 without overflow; Errors as well as
            // exceptions are swallowed and leave 0.
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            size = availableBlocks * blockSize;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
        }

        return size;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 获取SD卡剩余空间<br>
     * 如果SD卡不存在，返回0
     *
     * @return long 单位Byte
     */
    public static long getExternalAvailableBytes() {
        long size = 0;
        String state = Environment.getExternalStorageState();

        // Any state other than MEDIA_MOUNTED, including read-only mounting, gives 0.
        if (Environment.MEDIA_MOUNTED.equals(state)) {

            try {
                File sdcardDir = Environment.getExternalStorageDirectory();
                StatFs sf = new StatFs(sdcardDir.getPath());
                long blockSize = sf.getBlockSize();
                long availCount = sf.getAvailableBlocks();
                size = availCount * blockSize;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
            }
        }

        return size;
    }

    public static String getDownloadDir() {

        Context ctx = getAppContext();
        if (ctx == null) {
            return null;
        }

        File cacheDir = null;
        boolean hasEnoughSpace = false;

        try {
            // getExternalFilesDir returns null when external storage is unavailable, and that
            // falls through to the next choice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) { // 4.3

                File tempDir = getAppContext().getExternalFilesDir(null);
                if (null != tempDir) {

                    File realDir = getWritableDir(tempDir);

                    if (null != realDir) {
                        // Only the parent's write access was tested; the cacheDirName folder under
                        // it is not created here.
                        cacheDir = new File(realDir, cacheDirName);
                    }
                }

            }

        } catch (Throwable e) {
        }

        // Path is <storage root>/<cacheDirName>/<package name>; the mkdirs inside getWritableDir
        // creates it on the way.
        if (cacheDir == null && hasExternalStoragePermission()) {
            // use SDCard
            String sdPath = Environment.getExternalStorageDirectory().getPath() + File.separator + cacheDirName
                    + File.separator + getAppContext().getPackageName();

            cacheDir = getWritableDir(new File(sdPath));

            // An unwritable directory also leaves cacheDir null here even when there is enough
            // space, so both cases fall through to the data area.
            hasEnoughSpace = getExternalAvailableBytes() > IN_SPACE_REMAIN;

            if (!hasEnoughSpace) { // sd卡不足，放data区
                cacheDir = null;
            }
        }

        // This last resort has no write or space check, and the folder is not created here.
        if (cacheDir == null) {
            // use {Application's data section for file}
            String path = getAppContext().getFilesDir().getAbsoluteFile() + File.separator + cacheDirName;
            cacheDir = new File(path);
        }

        return cacheDir.getAbsolutePath();
    }

    public static String getDownloadPath(String url) {
        String result = null;
        String file = null;
        String path = getDownloadDir();
        if (path != null) {
            // Result is <download dir>/<hashName(url)>, or null when no directory can be chosen.
            file = hashName(url);
            result = path + File.separator + file;
        }
        return result;
    }

    public static File getWritableDir(File parent) {

        // The random name keeps the probe from clashing with real content; when mkdirs succeeds it
        // also creates any missing parents, and those stay in place.
        File tempDir = new File(parent, UUID.randomUUID() + "");
        if (tempDir.exists()) {
            tempDir.delete();
        }
        File realDir = null;
        if (tempDir.mkdirs()) {
            // 写权限测试
            tempDir.delete();

            // Returns the absolute parent on success and null when mkdirs fails.
            realDir = parent.getAbsoluteFile();
        }

        return realDir;
    }

    public static boolean hasExternalStoragePermission() {
        boolean hasPermission = false;
        Context ctx = getAppContext();
        if (ctx == null) {
            return hasPermission;
        }

        try {
            PackageManager pm = ctx.getPackageManager();
            // Checks the grant state recorded for this package through PackageManager; any
            // exception leaves the result false.
            int permissionState = pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    ctx.getPackageName());

            hasPermission = (permissionState == PackageManager.PERMISSION_GRANTED);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasPermission;
    }

    public static String hashName(String url) {
        return HashUtils.hash(url);
    }

}
