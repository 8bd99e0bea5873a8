/*
 * Creates each thread of ScanExecutor's pool as a plain thread set explicitly to normal priority.
 */
package com.ali.money.shield.sdk.cleaner.cleaner;

import java.util.concurrent.ThreadFactory;

final class PriorityThreadFactory implements ThreadFactory {

    final ScanExecutor executor;

    PriorityThreadFactory(ScanExecutor executor) {
        this.executor = executor;
    }

    public final Thread newThread(Runnable r) {
        Thread t = new Thread(r);
        t.setPriority(Thread.NORM_PRIORITY);
        return t;
    }

}
