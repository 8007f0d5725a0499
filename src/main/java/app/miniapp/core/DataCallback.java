/*
 * Callback that receives a map of extra parameters.
 */
package app.miniapp.core;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface DataCallback {

    void onData(@NotNull Map<String, Object> extraParams);

}
