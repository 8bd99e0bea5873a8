/*
 * Base for tasks whose thread type and priority TaskExecutor reads when routing and queueing them.
 * Both values are fixed at construction, and the shorter constructors set priority to NORMAL and
 * name to null.
 */
package cn.brivovia.library.task.thread.model;

/**
 * A task handed to TaskExecutor: it names the thread it must run on and its queue priority.
 */
public abstract class ThreadTask implements Runnable {
    public final String name;
    public final ThreadType threadType;
    public final TaskPriority priority;

    public ThreadTask(ThreadType threadType) {
        this(null, threadType, TaskPriority.NORMAL);
    }

    public ThreadTask(String name, ThreadType threadType) {
        this(name, threadType, TaskPriority.NORMAL);
    }

    public ThreadTask(ThreadType threadType, TaskPriority priority) {
        this(null, threadType, priority);
    }

    public ThreadTask(String name, ThreadType threadType, TaskPriority priority) {
        this.name = name;
        this.threadType = threadType;
        this.priority = priority;
    }
}
