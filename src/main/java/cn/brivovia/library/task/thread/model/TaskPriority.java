/*
 * TaskExecutor checks only for HIGHER; every other value queues as NORMAL.
 */
package cn.brivovia.library.task.thread.model;

/**
 * Order in the background pool's queue: a HIGHER task waiting there starts before NORMAL ones.
 */
public enum TaskPriority {
    NORMAL, HIGHER
}
