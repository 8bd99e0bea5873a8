/*
 * Generic single-method callback that hands one result of type T back to the caller.
 */
package cn.brivovia.library.util;

/**
 * Receives the result of an asynchronous step.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
