/*
 * Checked exception with an error code, -1 by default, an optional copy of the message and a
 * private detail string.
 */
package cn.brivovia.library.network.datadroid.exception;

public final class DataException extends Exception {
    private static final long serialVersionUID = 4658308128254827562L;
    public int errorCode = -1;
    public String message;
    private String detail;

    public DataException() {
    }

    public DataException(Throwable throwable, int code) {
        super(throwable);
        this.errorCode = code;
    }

    /**
     * Keeps errorContent in detail and always sets the code to 301, leaving message null.
     */
    public DataException(String msg, String errorContent) {
        super(msg);
        this.detail = errorContent;
        this.errorCode = 301;
    }

    public DataException(String msg, int errorCode) {
        super(msg);
        this.errorCode = errorCode;
        this.message = msg;
    }
}
