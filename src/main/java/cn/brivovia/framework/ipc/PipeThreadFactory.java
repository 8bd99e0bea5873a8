/*
 * ThreadFactory that wraps each Runnable in a new Thread at normal priority and keeps a reference
 * to the ProcessPipe it was built for.
 */
package cn.brivovia.framework.ipc;

import java.util.concurrent.ThreadFactory;

/**
 * 线程工厂
 * 
 */
final class PipeThreadFactory implements ThreadFactory {
    final ProcessPipe pipe;
    
    PipeThreadFactory(ProcessPipe pipe) {
        this.pipe = pipe;
    }
    
    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // Every thread gets the same name, "ProcessPipe".
        thread.setPriority(Thread.NORM_PRIORITY);
        thread.setName("ProcessPipe");
        return thread;
    }
}
