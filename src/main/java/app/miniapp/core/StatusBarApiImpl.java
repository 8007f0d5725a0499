/*
 * Implements DataCallback with an onData that ignores whatever extra parameters it receives.
 */
package app.miniapp.core;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/** The host's default status-bar service; the runtime sends it no data of its own. */
public class StatusBarApiImpl implements DataCallback {
    @Override
    public void onData(@NotNull Map<String, Object> extraParams) {
    }
}
