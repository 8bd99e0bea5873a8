/*
 * A single-method callback that hands over a value of type T.
 */
package cn.brivovia.library.util;

/**
 * Receives data once it is at hand.
 */
public interface DataCallback<T> {
    void onCallback(T data);
}
