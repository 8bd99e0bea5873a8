/*
 * TaskExecutor checks only for UI; IO, NETWORK and OTHER share one pool.
 */
package cn.brivovia.library.task.thread.model;

/**
 * The thread a task runs on: UI is the main thread, the others share the background pool.
 */
public enum ThreadType {
    UI, IO, NETWORK, OTHER
}
