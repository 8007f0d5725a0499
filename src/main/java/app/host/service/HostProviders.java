/*
 * Holds one MiniAppApi and one MiniAppListener, which the constructor fills with default
 * implementations and the two getters return as they are. No setters exist, so the public fields
 * can only be replaced by direct assignment.
 */
package app.host.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.miniapp.plugin.panga.annotation.Inject;

import app.miniapp.core.DefaultMiniAppListener;
import app.miniapp.core.MiniAppApi;
import app.miniapp.core.MiniAppListener;
import app.miniapp.core.DefaultMiniAppApi;

@com.tt.miniapp.plugin.panga.annotation.Runtime
public class HostProviders {

    @Inject(force = false)
    @NonNull
    public MiniAppApi getMiniAppApi() {
        return miniAppApi;
    }

    @NonNull
    public MiniAppApi miniAppApi;

    @Inject(force = false)
    @Nullable
    public MiniAppListener getMiniAppListener() {
        return miniAppListener;
    }

    /**
     * Both fields are filled here, so neither getter returns null even though getMiniAppListener is
     * marked nullable.
     */
    public HostProviders() {
        miniAppApi = new DefaultMiniAppApi();
        miniAppListener = new DefaultMiniAppListener();
    }

    /**
     * Typed as the concrete DefaultMiniAppListener, so any replacement assigned here must be that
     * class or a subclass.
     */
    @NonNull
    public DefaultMiniAppListener miniAppListener;

}
