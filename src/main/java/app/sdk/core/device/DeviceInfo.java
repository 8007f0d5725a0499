/*
 * Collects device and app facts through static methods, each turning a missing value or a failed
 * system call into "", 0 or false rather than throwing. The get-prefixed methods only forward to
 * their short-named twins. Package info is fetched anew on every call, and one static timestamp
 * backs the fast-click check.
 */
package app.sdk.core.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Locale;

/**
 * What the app reports about the device and itself; a value the system withholds is "".
 */
public class DeviceInfo {
    /**
     * Starts 1000 ms below zero so the first call is never a fast click, even while
     * elapsedRealtime is still under 500 ms.
     */
    private static long lastClick = -1000;

    public static String androidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure.getString gives null when the setting is absent, which becomes "".
        return id == null ? "" : id;
    }

    public static String deviceMac(Context context) {
        try {
            // Only the interface named wlan0 is looked at; without it, or without a hardware
            // address, the result is "".
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // Each byte becomes two lower-case hex digits with colons between them, so six
                // bytes give 17 characters.
                sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMacAddress(Context context) {
        return deviceMac(context);
    }

    public static String imei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getImei throws SecurityException without the phone-state permission; the catch turns
            // that, like a missing service, into "".
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImei(Context context) {
        return imei(context);
    }

    public static int versionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 stands for an unknown version when the package lookup failed.
        return info == null ? 0 : info.versionCode;
    }

    public static int getVersionCode(Context context) {
        return versionCode(context);
    }

    public static String appVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String systemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String systemLang() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isRoot() {
        // Looks for a su binary in three system folders; the first one found ends the search.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static String wifiName(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // An unknown network reports the placeholder WifiManager.UNKNOWN_SSID, which is treated
        // like no network at all.
        if (ssid == null || ssid.equals(WifiManager.UNKNOWN_SSID)) {
            return "";
        }
        // A named network's SSID comes wrapped in double quotes, which are stripped.
        return ssid.replace("\"", "");
    }

    public static float toFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            // A null or unparsable text gives 0, the same as a real "0".
            return 0;
        }
    }

    /** True for a click within half a second of the last one, which is then ignored. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Example: clicks at 10000 and 10300 ms make the second one fast; a third at 10600 is not,
        // since lastClick stays 10000 while fast clicks are skipped.
        if (now - lastClick < 500) {
            return true;
        }
        lastClick = now;
        return false;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 ask for no extra package details; any failure yields null, which the callers
            // map to 0 or "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
