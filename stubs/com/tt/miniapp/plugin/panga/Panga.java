// Stand-in for the mini-app runtime's plug-in loader: creates the host's @Runtime classes once and reads their
// @Inject getters when the runtime asks for a service.
package com.tt.miniapp.plugin.panga;

import com.tt.miniapp.plugin.panga.annotation.Inject;
import com.tt.miniapp.plugin.panga.annotation.Runtime;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Panga {
    /** The host's @Runtime classes; the real loader reads them from an index made at build time. */
    private static final String[] HOST_CLASSES = {"app.host.service.HostServiceRegistry", "app.host.service.HostProviders"};
    private static final Map<Class<?>, Object> hosts = new LinkedHashMap<>();

    private Panga() {
    }

    /** The runtime's one instance of a host class. */
    public static <T> T host(Class<T> type) {
        hosts();
        synchronized (hosts) {
            return type.cast(hosts.get(type));
        }
    }

    /** What the @Inject getter declared to give {@code type} answers now; null when no getter gives it. */
    public static <T> T get(Class<T> type) {
        for (Object host : hosts()) {
            for (Method method : host.getClass().getMethods()) {
                Inject inject = method.getAnnotation(Inject.class);
                if (inject == null || method.getReturnType() != type || method.getParameterCount() != 0) {
                    continue;
                }
                Object value;
                try {
                    value = method.invoke(host);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(method.getName(), e);
                }
                if (value == null && inject.force()) {
                    throw new IllegalStateException(method.getName() + " gave null");
                }
                return type.cast(value);
            }
        }
        return null;
    }

    private static List<Object> hosts() {
        synchronized (hosts) {
            if (hosts.isEmpty()) {
                for (String name : HOST_CLASSES) {
                    try {
                        Class<?> type = Class.forName(name);
                        if (type.isAnnotationPresent(Runtime.class)) {
                            hosts.put(type, type.getConstructor().newInstance());
                        }
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(name, e);
                    }
                }
            }
            return new ArrayList<>(hosts.values());
        }
    }
}
