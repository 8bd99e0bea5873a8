/*
 * Lets a running job publish a message object and check whether it has been cancelled.
 */
package com.ali.money.shield.sdk.cleaner.utils;

public interface FutureData {
    void updateMsg(Object obj);

    boolean isCancelled();
}
