/*
 * Creates pool threads and names each one with a running number that starts at 1.
 */
package com.ali.money.shield.sdk.cleaner.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class JunkScanThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCounter = new AtomicInteger(1);
    final JunkScannerService service;

    JunkScanThreadFactory(JunkScannerService junkScannerService) {
        this.service = junkScannerService;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // getAndIncrement keeps numbers unique across concurrent calls: the first thread is
        // JunkScan-thread#1, the next #2.
        return new Thread(runnable, "JunkScan-thread#" + this.threadCounter.getAndIncrement());
    }
}
