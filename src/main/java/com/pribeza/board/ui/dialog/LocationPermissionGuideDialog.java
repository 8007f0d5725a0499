/*
 * Shows the base dialog explaining why location is requested; positive means turn it on, negative
 * means choose a city by hand.
 */
package com.pribeza.board.ui.dialog;

import androidx.fragment.app.FragmentManager;

/**
 * Tells why the location is asked for before the system's permission prompt.
 */
public class LocationPermissionGuideDialog extends AlertDialogFragment {

    public static void show(FragmentManager manager, Callback callback) {
        show(manager, new LocationPermissionGuideDialog(), "开启定位",
                "开启定位权限后，可为您显示所在城市的天气", "开启", "手动选择城市", callback);
    }
}
