/*
 * Refreshes the remote switch config on every start, while the shared ReadingTimer is made only
 * once.
 */
package app.main.module.launch;

import app.reading.ReadingTimer;
import app.service.config.remote.SwitchConfig;

/** The work started once the home page is up: the server's switches, and the novel reading timer. */
public class LaunchTask {
    public static ReadingTimer readingTimer;

    public static void start() {
        SwitchConfig.refresh();
        // A second start keeps the existing timer instead of replacing it.
        if (readingTimer == null) {
            readingTimer = new ReadingTimer();
        }
    }
}
