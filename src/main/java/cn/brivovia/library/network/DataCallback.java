/*
 * Receives either a typed result or a failure given as an error code and message.
 */
package cn.brivovia.library.network;

/**
 * Hears how a request for one piece of data went.
 */
public interface DataCallback<T> {
    void onSuccess(T result);

    void onFailure(String errorCode, String errorMessage);
}
