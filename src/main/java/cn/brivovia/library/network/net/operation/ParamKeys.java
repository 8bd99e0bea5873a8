/*
 * Holds shared string keys for request values and result bundles; the class cannot be
 * instantiated.
 */
package cn.brivovia.library.network.net.operation;

/**
 * Names of the values a request carries and an operation's result holds.
 */
public final class ParamKeys {
    public static final String KEYWORD = "keyword";
    public static final String RESULT_DATA = "result_data";

    private ParamKeys() {
    }
}
