/*
 * A source of a size value, computed when calc() is called.
 */
package com.ali.money.shield.sdk.cleaner.utils;

public interface FileSizeCalculator {
    long calc();
}
