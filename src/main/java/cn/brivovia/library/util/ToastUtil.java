/*
 * Forwards messages to SizeFormatter's short toasts, which show on the application context.
 */
package cn.brivovia.library.util;

/**
 * Short messages to the user.
 */
public final class ToastUtil {
    /**
     * What a message reports.
     */
    public enum ToastType {
        ERROR
    }

    private ToastUtil() {
    }

    public static void show(String text) {
        SizeFormatter.showToast(text);
    }

    public static void show(String text, ToastType type) {
        show(text);
    }

    /**
     * A string resource id, resolved against the application context.
     */
    public static void showToast(int resId) {
        SizeFormatter.showToast(resId);
    }
}
