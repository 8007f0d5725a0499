package app.sdk.util.common.core;

import sdk.core.base.AppContext;

/** The application context under the name StorageUtils uses; the work is in {@link AppContext}. */
public class AppContextHolder extends AppContext {
}
