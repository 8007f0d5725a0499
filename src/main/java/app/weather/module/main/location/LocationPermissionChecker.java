/*
 * A single shared instance answers whether the given context holds the fine location permission.
 */
package app.weather.module.main.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Whether the app may read the device's location.
 */
public class LocationPermissionChecker {
    private static final LocationPermissionChecker INSTANCE = new LocationPermissionChecker();

    public static LocationPermissionChecker getInstance() {
        return INSTANCE;
    }

    public boolean isGranted(Context context) {
        // Only ACCESS_FINE_LOCATION is checked, so a grant of coarse location alone reads as not
        // granted.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
