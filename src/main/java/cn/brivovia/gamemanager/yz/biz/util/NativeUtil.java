package cn.brivovia.gamemanager.yz.biz.util;

/**
 * File helpers implemented in the native "util" library.
 */
public class NativeUtil {
    
    static {
        // Runs once at class initialization, before any native method here can be called.
        try {
            System.loadLibrary("util");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static native String getMd5(String packagePath);

    public static native long lastAccessTime(String path);
    
    public static native boolean fileExists(String path);
}
