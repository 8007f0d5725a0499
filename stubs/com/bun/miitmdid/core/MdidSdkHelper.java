/*
 * Stand-in for the MSA OAID SDK (a local aar no registry serves): the device's anonymous advertising id. This
 * "device" makes one random id per process and reports it as supported, at once.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.util.UUID;

public class MdidSdkHelper {
    private static final String OAID = UUID.randomUUID().toString();

    /**
     * Always returns 0, where the real SDK's return code can signal failure.
     */
    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(true, () -> OAID);
        }
        return 0;
    }
}
