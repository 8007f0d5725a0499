/*
 * Stand-in for the app's copy of the KeepLive library (keep-alive through a live wallpaper). Setting a wallpaper needs
 * the device's wallpaper picker, which is not rebuilt: the stand-in keeps the image it was given and answers "not set".
 */
package com.fanjun.keeplive;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.pribeza.board.function.wallpager.FingerGuidePaperCallback;

public final class KeepLive {
    public static int wallpaperRes;

    /** Starts the wallpaper keep-alive with the given image; the callback hears the result on the main thread. */
    public static void 쿼(Application application, int wallpaperRes, FingerGuidePaperCallback callback) {
        KeepLive.wallpaperRes = wallpaperRes;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onPaperResult(false));
        }
    }
}
