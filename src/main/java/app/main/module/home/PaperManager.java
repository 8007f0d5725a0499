/*
 * Chooses between running the listener's keep-alive step first or setting up the pager straight
 * away, reading the disabled flag only when the posted start runs. Either path ends in
 * setupViewPager; with keep-alive on it waits for the callback, whatever wallpaperSet it reports.
 */
package app.main.module.home;

import android.os.Handler;
import android.os.Looper;

import com.pribeza.board.function.wallpager.FingerGuidePaperCallback;

/**
 * Runs the wallpaper keep-alive step of the home page, then lets the page attach its tabs. Starts on the next main
 * loop turn, so a setDisabled from the launching intent is seen first.
 */
public class PaperManager {

    public interface PaperListener {
        void startKeepLive(FingerGuidePaperCallback callback);

        void setupViewPager();
    }

    private final PaperListener listener;
    /**
     * Read only inside start, so any setDisabled call made before that main loop turn decides the
     * path.
     */
    private boolean disabled;

    public PaperManager(PaperListener listener) {
        this.listener = listener;
        // The posted start holds this instance and its listener until the main thread gets to it.
        new Handler(Looper.getMainLooper()).post(this::start);
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    private void start() {
        if (disabled) {
            listener.setupViewPager();
        } else {
            listener.startKeepLive(wallpaperSet -> listener.setupViewPager());
        }
    }
}
