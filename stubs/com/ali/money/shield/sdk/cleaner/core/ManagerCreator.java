// Stand-in for the cleaner SDK's manager factory (vendor code not available): one instance of
// each manager class per process, created and initialised on first use.
package com.ali.money.shield.sdk.cleaner.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ManagerCreator {
    private static final Map<Class<?>, BaseManager> MANAGERS = new HashMap<Class<?>, BaseManager>();

    public static synchronized <T extends BaseManager> T getManager(Context context, Class<T> cls) {
        BaseManager manager = MANAGERS.get(cls);
        if (manager == null) {
            try {
                manager = cls.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            manager.onCreate(context.getApplicationContext());
            if (manager.getSingletonType() != BaseManager.TYPE_ONCE) {
                MANAGERS.put(cls, manager);
            }
        }
        return cls.cast(manager);
    }
}
