/*
 * Returns its argument unchanged, or throws NullPointerException with an optional message, so a
 * check can sit inline in an assignment.
 */
package cn.brivovia.library.util.check;

/**
 * Fails fast on a missing argument.
 */
public final class ArgumentChecker {
    private ArgumentChecker() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
