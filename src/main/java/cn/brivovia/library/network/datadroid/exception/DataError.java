/*
 * Checked exception with an error code, -1 unless given, and a message field that only the
 * two-argument constructor sets.
 */
package cn.brivovia.library.network.datadroid.exception;

public final class DataError extends Exception {
    private static final long serialVersionUID = 4658308128254827562L;
    public int errorCode = -1;
    public String message;

    public DataError() {
    }

    public DataError(String msg) {
        super(msg);
    }

    public DataError(String msg, int errorCode) {
        super(msg);
        this.errorCode = errorCode;
        this.message = msg;
    }
}
