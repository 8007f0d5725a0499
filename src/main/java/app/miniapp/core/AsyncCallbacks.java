/*
 * Only holds callback types; the private constructor keeps it from being instantiated.
 */
package app.miniapp.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AsyncCallbacks {
    private AsyncCallbacks() {
    }

    /** Hears the outcome of a background load on the main thread. */
    public abstract static class SimpleCallback {
        /**
         * The result may be null, so implementations check before using it.
         */
        public abstract void onSuccess(@Nullable Object result);

        public abstract void onError(@NonNull Throwable throwable);
    }
}
