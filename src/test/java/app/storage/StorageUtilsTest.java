/*
 * Tests where StorageUtils places a download and how PackageUtils detects and launches another app
 * through Robolectric's package manager.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {

    @Test
    public void downloadsGoToTheAppsExternalFolderUnderTheUrlsHash() {
        Application app = RuntimeEnvironment.getApplication();
        String path = StorageUtils.getDownloadPath("http://example.test/app.apk");

        File folder = new File(app.getExternalFilesDir(null), "sdk_myoffer_download");
        // The path is the app's external files folder, then "sdk_myoffer_download", then the hash
        // name of the URL. The same URL always maps to the same file.
        assertEquals(new File(folder, StorageUtils.hashName("http://example.test/app.apk")).getAbsolutePath(), path);
        // The hash name is exactly 32 lowercase hex characters, so it can serve as a file name
        // whatever the URL contains.
        assertTrue(StorageUtils.hashName("http://example.test/app.apk").matches("[0-9a-f]{32}"));
    }

    @Test
    public void packagesAreFoundAndLaunched() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("other.app");
        ComponentName page = new ComponentName("other.app", "other.app.Main");
        // The activity and its MAIN/LAUNCHER filter are registered so that the package manager can
        // resolve a launch intent for "other.app".
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(page);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(page, new IntentFilter(Intent.ACTION_MAIN) {{
            addCategory(Intent.CATEGORY_LAUNCHER);
        }});

        assertTrue(PackageUtils.isInstalled(app, "other.app"));
        // A package with nothing registered counts as not installed.
        assertFalse(PackageUtils.isInstalled(app, "no.such.app"));
        PackageUtils.launchApp(app, "other.app");
        // launchApp must start the registered launcher activity, which is read back from the
        // recorded starts.
        assertEquals(page, shadowOf(app).getNextStartedActivity().getComponent());
    }
}
