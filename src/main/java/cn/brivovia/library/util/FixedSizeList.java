/*
 * An ArrayList whose add(T) appends and then removes from the front until the size is at most
 * maxSize; with maxSize 3, adding a, b, c, d leaves b, c, d.
 */
package cn.brivovia.library.util;

import java.util.ArrayList;

/**
 * A list that keeps only its newest entries: adding beyond the limit drops the oldest.
 */
public class FixedSizeList<T> extends ArrayList<T> {
    private final int maxSize;

    public FixedSizeList(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean add(T item) {
        super.add(item);
        while (size() > maxSize) {
            remove(0);
        }
        return true;
    }
}
