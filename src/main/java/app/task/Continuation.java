/*
 * A single-method callback that receives the finished Task and may throw any exception.
 */
package app.task;

/**
 * Work that runs once a task completes; its result (or exception) settles the next task.
 */
public interface Continuation {

    Object then(Task task) throws Exception;
}
