/*
 * Pairs a value with an int position. of returns null instead of wrapping a null item. ofList
 * wraps every element of a list, nulls included, all with the same position, and returns an empty
 * list for null or empty input.
 */
package cn.brivovia.library.uilib.adapter.recyclerview;

import java.util.ArrayList;
import java.util.List;

public final class IndexedItem<T> {

    public T item;
    public int position;

    public IndexedItem(T item, int position) {
        this.item = item;
        this.position = position;
    }

    public static <T> IndexedItem<T> of(T item, int position)  {
        return item == null ? null : new IndexedItem<>(item, position);
    }

    public static <T> List<IndexedItem<T>> ofList(List<T> items, int position) {
        List<IndexedItem<T>> result = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            for (T item : items) {
                result.add(new IndexedItem<>(item, position));
            }
        }
        return result;
    }

}
