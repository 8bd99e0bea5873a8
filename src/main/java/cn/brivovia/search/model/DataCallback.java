/*
 * Single-method callback that hands a loaded value of type D to its receiver; SearchHistoryModel
 * uses it to deliver the history list.
 */
package cn.brivovia.search.model;

/** 数据接收回调 */
public interface DataCallback<D> {

    void accept(D data);
}
