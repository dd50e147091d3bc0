package org.egret.egretframeworknative;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Egret runtime's service registry: services by name, and posting onto the main
 * thread, where the engine runs.
 */
public class RuntimeServices {
    private static final Map<String, Object> services = Collections.synchronizedMap(new HashMap<String, Object>());

    public static void registerService(String name, Object service) {
        services.put(name, service);
    }

    public static Object getService(String name) {
        return services.get(name);
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
