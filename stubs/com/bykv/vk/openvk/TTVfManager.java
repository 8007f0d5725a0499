// Stand-in for the Pangle ad SDK: makes the ad loader of a page.
package com.bykv.vk.openvk;

import android.app.Activity;

public class TTVfManager {
    public TTVfNative createVfNative(Activity activity) {
        return new TTVfNative();
    }
}
