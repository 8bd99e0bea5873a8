/*
 * Supplies a value on demand.
 */
package cn.brivovia.search.widget;

public abstract interface ValueSupplier<T> {
    public abstract T get();
}
