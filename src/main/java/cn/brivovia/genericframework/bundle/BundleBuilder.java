/*
 * Fills a single Bundle through chained put calls, each returning the builder; the named putInt,
 * putBoolean, putString and putParcelable forms just pick the matching put overload, so both
 * styles write to the same bundle.
 */
package cn.brivovia.genericframework.bundle;

import android.os.Bundle;
import android.os.Parcelable;


import cn.brivovia.genericframework.basic.IResultListener;

/**
 * Builds a {@link Bundle} in one chain; the result is {@link #bundle} or {@link #create()}.
 */
public class BundleBuilder {

    /**
     * Public and final: create returns this same instance, not a copy, so later puts on the
     * builder still change a bundle already handed out.
     */
    public final Bundle bundle = new Bundle();

    public BundleBuilder put(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public BundleBuilder put(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public BundleBuilder put(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public BundleBuilder put(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public BundleBuilder put(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public BundleBuilder putInt(String key, int value) {
        return put(key, value);
    }

    public BundleBuilder putBoolean(String key, boolean value) {
        return put(key, value);
    }

    public BundleBuilder putString(String key, String value) {
        return put(key, value);
    }

    public BundleBuilder putParcelable(String key, Parcelable value) {
        return put(key, value);
    }

    /**
     * The listener is stored as a Parcelable, so it goes through IResultListener's binder wrapping
     * whenever the bundle is parcelled.
     */
    public BundleBuilder putResultListener(String key, IResultListener listener) {
        return put(key, listener);
    }

    public Bundle create() {
        return bundle;
    }
}
