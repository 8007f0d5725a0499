/*
 * Eager singleton that forwards service and app-info lookups to AppbrandContext.getInst() on each
 * call and caches nothing itself.
 */
package app.feedback;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.AppInfoEntity;

/** The host's way to the running mini app's services and facts. */
public class SubscribeManager {
    private static final SubscribeManager INSTANCE = new SubscribeManager();

    public static SubscribeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns whatever the context gives for the class, with no null check here.
     */
    public <T> T getService(Class<T> type) {
        return AppbrandContext.getInst().getService(type);
    }

    public AppInfoEntity getAppInfo() {
        return AppbrandContext.getInst().getAppInfo();
    }
}
