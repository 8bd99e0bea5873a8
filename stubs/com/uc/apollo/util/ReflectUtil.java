// Stand-in for the Apollo SDK's reflection helpers (vendor code not available).
package com.uc.apollo.util;

import java.lang.reflect.Method;

public final class ReflectUtil {
    /** The public method of that name, whatever its parameters. */
    public static Method getMethod2(Class<?> cls, String name) throws NoSuchMethodException {
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(name)) {
                return method;
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** The method's result as type, or null when the call fails. */
    public static <T> T call(Class<T> type, Object target, Method method, Object... args) {
        try {
            return type.cast(method.invoke(target, args));
        } catch (Exception e) {
            return null;
        }
    }
}
