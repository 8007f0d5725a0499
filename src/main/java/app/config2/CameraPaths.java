/*
 * Fixed file-system paths for camera images, computed once when the interface is first loaded. The
 * application instance must already exist at that point. cameraRootDir uses the app's OBB
 * directory, or external storage plus "/AllCamera" when that is null.
 */
package app.config2;

import android.os.Environment;

import com.lib.common.base.BaseApplication;

import java.io.File;

public interface CameraPaths {
    String reportFilePrefix = "report_";
    String externalStorageRoot = Environment.getExternalStorageDirectory().getPath();
    String cameraRootDir = BaseApplication.getInstance().getObbDir() == null ? externalStorageRoot + "/AllCamera" : BaseApplication.getInstance().getObbDir().getPath();
    String allCameraDir = externalStorageRoot + "/AllCamera/";
    String dcimCameraDir = externalStorageRoot + "/DCIM/Camera/";
    /**
     * Sits under cameraRootDir, so its location follows the OBB-or-fallback choice above.
     */
    String funClockImagePath = cameraRootDir + File.separator + "camera/fun_clock.jpg";
}
