/*
 * Scans every public @Inject getter on HostServiceRegistry and HostProviders and asks Panga
 * whether an implementation is bound for its return type, counting the bound ones and collecting
 * the names of the rest. It then checks two bound implementations and that a registry setter
 * replaces what Panga returns for that type.
 */
package app.host.service;

import static org.junit.Assert.*;

import com.tt.miniapp.plugin.panga.Panga;
import com.tt.miniapp.plugin.panga.annotation.Inject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.TreeSet;

import app.miniapp.core.LocationApi;
import app.miniapp.core.PermissionApiImpl;

@RunWith(RobolectricTestRunner.class)
public class HostServiceRegistryTest {

    @Test
    public void theRuntimeFindsEveryDefaultAndASetterReplacesIt() {
        // TreeSet keeps the names sorted and unique, so the expected string has a fixed order.
        Set<String> unset = new TreeSet<>();
        int found = 0;
        for (Class<?> host : new Class<?>[]{HostServiceRegistry.class, HostProviders.class}) {
            for (Method getter : host.getMethods()) {
                if (getter.isAnnotationPresent(Inject.class)) {
                    if (Panga.get(getter.getReturnType()) != null) {
                        found++;
                    } else {
                        unset.add(getter.getReturnType().getSimpleName());
                    }
                }
            }
        }
        // 27 getters have an implementation; the seven types listed have none.
        assertEquals(27, found);
        assertEquals("[ContextProvider, HostBundle, HostDefaultHandler, Launcher, Lifecycle, Listener, Navigator]",
                unset.toString());
        assertTrue(Panga.get(app.miniapp.core.PermissionApi.class) instanceof PermissionApiImpl);
        // the start-up's micro-game SDK makes the runtime's reward videos
        assertTrue(Panga.get(ads.core.view.AdManager.class) instanceof ad.video.empower.EmpowerAdProvider);

        HostServiceRegistry registry = Panga.host(HostServiceRegistry.class);
        LocationApi before = registry.getLocationApi();
        // An empty anonymous LocationApi gives a new instance that can be compared by identity.
        LocationApi location = new LocationApi() {
        };
        registry.setLocationApi(location);
        assertSame(location, Panga.get(LocationApi.class));
        // Restores the previous implementation so other tests see the default.
        registry.setLocationApi(before);
    }
}
