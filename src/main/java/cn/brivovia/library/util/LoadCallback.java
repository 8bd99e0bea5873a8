/*
 * Callback pair for a load: onSuccess carries the typed result, and onError carries an error code
 * and a message.
 */
package cn.brivovia.library.util;

/**
 * 事件监听接口
 */
public interface LoadCallback<T> {

    void onSuccess(T datas);

    void onError(int errCode, String msg);

}
