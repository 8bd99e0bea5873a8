/*
 * Binds Java declarations to functions in the ng_util native library, which is loaded once when
 * the class initializes, and wraps the byte-array pairs in encode and decode helpers. Each helper
 * first asks a native size function for the output length and allocates that buffer. The paired
 * native call then fills it, and a nonzero return turns into null.
 */
package cn.brivovia.library.util;

import android.text.TextUtils;

import cn.brivovia.library.loader.NativeLibraryLoader;
import cn.brivovia.library.stat.log.StatLog;

import java.io.File;

public class NativeUtil {
    static {
        // If System.loadLibrary fails, NativeLibraryLoader gets a second try. If that also fails,
        // the error is only logged, so the class still loads and a later native call fails with
        // UnsatisfiedLinkError.
        try {
            System.loadLibrary("ng_util");
        } catch (Throwable e) {
            try {
                NativeLibraryLoader.getInstance().loadLibrary("ng_util");
            } catch (Throwable ee) {
                StatLog.error(ee);
                StatLog.error("静态代码块里还有没捕获的异常，务必重视且解决！！！！！");
            }
        }
    }
    public static native int DbTlEZWNvZGU(byte[] input, byte[] output);

    public static native int DbTlEZWNvZGUSize(int size);

    public static native int EbTlFbmNvZGU(byte[] input, byte[] output);

    public static native int EbTlFbmNvZGUSize(int size);

    public static native String getProcessInfo(String cmd);

    public static native String getMd5(String file);

    public static native long lastAccessTime(String file);

    public static native boolean fileExists(String file);

    public static native byte[] AbTlEZWNvZGUAry(int size);

    public static boolean isFileExists(String file) {
        if (TextUtils.isEmpty(file)) {
            return false;
        }
        // Uses java.io.File, not the native fileExists; null or empty paths return false.
        return new File(file).exists();
    }

    public static byte[] encode(byte[] input) {
        if (input == null) {
            return null;
        }
        int outLen = EbTlFbmNvZGUSize(input.length);
        byte[] out = new byte[outLen];
        int ret = EbTlFbmNvZGU(input, out);
        if (ret != 0) {
            return null;
        }
        return out;
    }

    public static byte[] decode(byte[] input) {
        if (input == null) {
            return null;
        }
        int outLen = DbTlEZWNvZGUSize(input.length);
        // A non-positive size yields null without calling the native decoder. encode has no such
        // check, so a negative size there throws NegativeArraySizeException.
        if (outLen > 0) {
            byte[] out = new byte[outLen];
            int ret = DbTlEZWNvZGU(input, out);
            if (ret != 0) {
                return null;
            }
            return out;
        }
        return null;
    }
}
