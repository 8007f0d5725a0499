/*
 * Lazily creates one shared HeliumApp under the class lock; isReady and getHeliumApp read it under
 * the same lock.
 */
package app.framework.service.component.nativeview.helium;

import android.content.Context;

import androidx.annotation.NonNull;

import com.he.HeliumApp;

/** The one game engine of the host process, made on first need. */
public final class HeliumAppHolder {
    private static HeliumApp heliumApp;

    private HeliumAppHolder() {
    }

    public interface Listener {
        void onSuccess(HeliumApp app);

        void onFailure(@NonNull Exception e);
    }

    public static synchronized boolean isReady() {
        return heliumApp != null;
    }

    public static synchronized HeliumApp getHeliumApp() {
        return heliumApp;
    }

    /** The stand-in engine needs no context and does not fail. */
    public static void createApp(Context context, Listener listener) {
        // The engine is picked under the lock but the listener runs after the lock is released, so
        // its work cannot hold up other callers; every call gets the same instance, and onFailure
        // is never called here.
        HeliumApp app;
        synchronized (HeliumAppHolder.class) {
            if (heliumApp == null) {
                heliumApp = new HeliumApp();
            }
            app = heliumApp;
        }
        listener.onSuccess(app);
    }
}
