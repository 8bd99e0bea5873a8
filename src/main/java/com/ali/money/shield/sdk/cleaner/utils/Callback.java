/*
 * A one-method callback that maps a value of type V to a result of type R.
 */
package com.ali.money.shield.sdk.cleaner.utils;

public interface Callback<V, R> {
    R onCallback(V v);
}
