/*
 * Checked exception that only passes an optional message or cause on to Exception and adds no
 * fields.
 */
package cn.brivovia.library.network.datadroid.exception;

public final class WrappedException extends Exception {
    private static final long serialVersionUID = -6031863210486494461L;

    public WrappedException() {
    }

    public WrappedException(String str) {
        super(str);
    }

    public WrappedException(Throwable th) {
        super(th);
    }
}
