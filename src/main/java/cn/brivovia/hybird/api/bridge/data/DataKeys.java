/*
 * Holds shared string key constants; the private constructor keeps it from being instantiated.
 */
package cn.brivovia.hybird.api.bridge.data;

/**
 * Keys of the data pages and requests hand on.
 */
public final class DataKeys {
    public static final String STATUS = "status";

    private DataKeys() {
    }
}
