/*
 * Adds a directory to the front of a class loader's native library search path by rewriting fields
 * of its internal pathList object through reflection. The fields and element types differ by
 * Android release: API 26 and up, API 23 to 25, and earlier. In each case the new entry is placed
 * at index 0, so libraries there are found before the existing ones.
 */
package com.selberix.voicesdk.shell;

import android.os.Build;
import android.text.TextUtils;

import dalvik.system.DexFile;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;

public class NativeLibManager {
    public static void injectHackNativeLib(File file, ClassLoader classLoader) throws Exception {

        // Read before the existence check, so a loader without this field throws even when the
        // directory is missing.
        Object pathList = ReflectHelper.findField(classLoader, "pathList").get(classLoader);
        // Nothing is changed when the directory does not exist.
        if (!TextUtils.isEmpty(file.getAbsolutePath()) && file.exists()) {
            if (Build.VERSION.SDK_INT >= 26) {
                injectElementWithReplace(pathList, "nativeLibraryPathElements", makePathElementV26(file));
                injectElementWithAdd(pathList, "nativeLibraryDirectories", file);
            } else if (Build.VERSION.SDK_INT >= 23) {
                injectElementWithReplace(pathList, "nativeLibraryPathElements", makePathElementV23(file));
                injectElementWithAdd(pathList, "nativeLibraryDirectories", file);
            } else {
                // Before API 23, nativeLibraryDirectories is itself an array of File, so the
                // directory is prepended with array replacement.
                injectElementWithReplace(pathList, "nativeLibraryDirectories", file);
            }
        }
    }

    private static void injectElementWithReplace(Object pathListObject, String fieldName, Object obj) throws
            IllegalAccessException, NoSuchFieldException {
        Field field = ReflectHelper.findField(pathListObject, fieldName);
        Object[] t = (Object[]) field.get(pathListObject);
        // Builds an array one longer with the same component type and the new item first. For
        // example, [a, b] becomes [obj, a, b]; the field is then pointed at the new array.
        Object[] newT = (Object[]) Array.newInstance(t.getClass().getComponentType(), t.length + 1);
        newT[0] = obj;
        System.arraycopy(t, 0, newT, 1, t.length);
        field.set(pathListObject, newT);
    }

    private static void injectElementWithAdd(Object pathListObject, String fieldName, Object obj) throws
            IllegalAccessException, NoSuchFieldException {
        Field field = ReflectHelper.findField(pathListObject, fieldName);
        List t = (List) field.get(pathListObject);
        // Mutates the existing list in place at index 0. An unmodifiable list would throw
        // UnsupportedOperationException.
        t.add(0, obj);
    }

    private static Object makePathElementV23(File libPath) throws Exception {
        Constructor<?> v23ElementConstruct = Class.forName("dalvik.system.DexPathList$Element")
                .getDeclaredConstructor(File.class, boolean.class, File.class, DexFile.class);
        // getDeclaredConstructor reports a missing constructor by throwing NoSuchMethodException
        // rather than returning null.
        if (v23ElementConstruct == null) {
            throw new Exception("make nativeElement fail no such constructor");
        }
        v23ElementConstruct.setAccessible(true);
        // Passes the directory first, true as the boolean argument, and null for the zip file and
        // the DexFile.
        return v23ElementConstruct.newInstance(libPath, true, null, null);
    }

    private static Object makePathElementV26(File libPath) throws Exception {
        Constructor<?> v26ElementConstruct = Class.forName("dalvik.system.DexPathList$NativeLibraryElement")
                .getDeclaredConstructor(File.class);
        if (v26ElementConstruct == null) {
            throw new Exception("make nativeElement fail no such constructor");
        }
        v26ElementConstruct.setAccessible(true);
        // On API 26 and up, each native path entry wraps just the directory File.
        return v26ElementConstruct.newInstance(libPath);
    }

    /**
     * Looks only at the object's own class, not its superclasses. A missing field is rethrown with
     * a message naming the field and the class.
     */
    private static Field getObjectField(Object object, String fieldName) throws NoSuchFieldException {
        Field field = null;
        Class cl = object.getClass();
        try {
            field = cl.getDeclaredField(fieldName);
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
        } catch (NoSuchFieldException e) {
            throw new NoSuchFieldException("Field " + fieldName + " not found in " + object.getClass());
        }
        return field;
    }
}
