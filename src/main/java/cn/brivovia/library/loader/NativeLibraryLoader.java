/*
 * Loads a native library by full path from the app's nativeLibraryDir, bypassing the system search
 * path.
 */
package cn.brivovia.library.loader;

import android.content.Context;

import java.io.File;

import cn.brivovia.gamemanager.startup.init.AppComponents;

/**
 * Loads a native library from the client's own library directory, for when the system loader
 * does not find it.
 */
public final class NativeLibraryLoader {
    private static final NativeLibraryLoader INSTANCE = new NativeLibraryLoader();

    public static NativeLibraryLoader getInstance() {
        return INSTANCE;
    }

    public void loadLibrary(String name) {
        Context context = AppComponents.AppEnvironment.getInstance().getApplicationContext();
        // mapLibraryName turns "foo" into "libfoo.so" on Android. System.load throws
        // UnsatisfiedLinkError if that file is missing, and the application context must already
        // be available.
        System.load(new File(context.getApplicationInfo().nativeLibraryDir, System.mapLibraryName(name)).getPath());
    }
}
