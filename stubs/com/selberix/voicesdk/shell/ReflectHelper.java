// Stand-in for the voice SDK's reflection helper (vendor code not available): finds a field in an
// object's class or any of its superclasses and makes it accessible.
package com.selberix.voicesdk.shell;

import java.lang.reflect.Field;

public final class ReflectHelper {
    public static Field findField(Object object, String name) throws NoSuchFieldException {
        for (Class<?> cls = object.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name + " in " + object.getClass());
    }
}
