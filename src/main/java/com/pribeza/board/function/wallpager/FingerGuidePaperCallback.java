/*
 * Callback that receives one boolean: true when the wallpaper was set.
 */
package com.pribeza.board.function.wallpager;

/** Told by KeepLive whether the keep-alive wallpaper was set after the finger guide. */
public interface FingerGuidePaperCallback {
    void onPaperResult(boolean wallpaperSet);
}
