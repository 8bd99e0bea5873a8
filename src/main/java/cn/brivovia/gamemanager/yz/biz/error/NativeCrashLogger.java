/*
 * Loads the crashlog native library when the class initializes; a failed load is printed and
 * swallowed, and setErrorDir then calls into that library.
 */
package cn.brivovia.gamemanager.yz.biz.error;

/**
 * 用于记录native crash log
 */
public class NativeCrashLogger {

    static {
        try {
            System.loadLibrary("crashlog");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param s
     *            错误日志目录
     */
    public static native void setErrorDir(String s);

}
