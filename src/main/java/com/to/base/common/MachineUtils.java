/*
 * Static helpers about the device: whether a network is connected, the first IPv4 address found,
 * and a test of the app's debuggable flag. None of them keeps state.
 */
package com.to.base.common;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network facts of the device.
 */
public class MachineUtils {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the connectivity service or an active network, the answer is false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is only connecting counts as not available.
        return info != null && info.isConnected();
    }

    /** The device's first non-loopback IPv4 address, or "". */
    public static String getIpAddress(Context context) {
        try {
            // Interfaces and their addresses are tried in enumeration order; IPv6 addresses are
            // skipped.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interface readable
        }
        return "";
    }

    /** True on a debuggable build; callers turn on verbose SDK logs then. */
    public static boolean initWifiMonitor(Application application) {
        // Tests only the FLAG_DEBUGGABLE bit of the application info flags.
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
