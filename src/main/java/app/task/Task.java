/*
 * A Task is a handle that is always created together with a TaskCompleter, and the completer's
 * setters settle the task's state. The factories forNull, forException and createCancelled return
 * tasks that are already settled, while call runs a Callable on an executor. continueWith either
 * queues a DispatchingContinuation while the task is pending or dispatches at once if it has
 * finished. runContinuations later fires the queued entries and drops the list. All of this
 * mutable state is guarded by the lock field.
 */
package app.task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Task {
    /**
     * Runs work on the calling thread until nesting grows too deep, then sends it to the shared
     * pool.
     */
    public static final Executor directExecutor;
    /**
     * Guards completed, cancelled, exception and continuations; continueWith and runContinuations
     * both synchronize on it.
     */
    final Object lock = new Object();
    boolean completed;
    boolean cancelled;
    Exception exception;
    /**
     * Filled only while the task is incomplete; set to null once runContinuations has run, so
     * later registrations must take the direct path in continueWith.
     */
    List continuations = new ArrayList();

    static {
        // Touching TaskExecutors here creates its singleton, and with it the thread pool, before
        // the inline executor is read.
        TaskExecutors.getExecutorService();
        directExecutor = TaskExecutors.getInlineExecutor();
        PlatformExecutors.initialize();
    }

    static Object passThrough(Object value) {
        return value;
    }

    static boolean markCompleted(Task task) {
        task.completed = true;
        return true;
    }

    static boolean markCancelled(Task task) {
        task.cancelled = true;
        return true;
    }

    // Runs every pending continuation against the task, then drops the list.
    static void runContinuations(Task task) {
        // synchronized is reentrant, so a continuation that runs inline on this thread can still
        // take the same lock.
        synchronized (task.lock) {
            for (Continuation continuation : (List<Continuation>) task.continuations) {
                try {
                    continuation.then(task);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    // Checked exceptions are wrapped so they can be rethrown unchecked; a throw
                    // ends the loop before the list is set to null, and the remaining
                    // continuations do not run.
                    throw new RuntimeException(e);
                }
            }
            task.continuations = null;
        }
    }

    private Task() {
    }

    private static TaskCompleter createTask() {
        Task task = new Task();
        // The caller reaches the new Task through the completer's task field.
        return new TaskCompleter(task, (byte) 0);
    }

    private boolean isCompleted() {
        Object object = this.lock;
        synchronized (object) {
            return completed;
        }
    }

    public final boolean isCancelled() {
        Object object = this.lock;
        synchronized (object) {
            return cancelled;
        }
    }

    public final boolean hasException() {
        Object object = this.lock;
        synchronized (object) {
            return exception != null;
        }
    }

    public final Exception getException() {
        Object object = this.lock;
        synchronized (object) {
            return this.exception;
        }
    }

    public static Task forNull() {
        TaskCompleter task$TaskCompleter = Task.createTask();
        task$TaskCompleter.setResult(null);
        return task$TaskCompleter.task;
    }

    public static Task forException(Exception exception) {
        TaskCompleter task$TaskCompleter = Task.createTask();
        task$TaskCompleter.setException(exception);
        return task$TaskCompleter.task;
    }

    public static Task createCancelled() {
        TaskCompleter task$TaskCompleter = Task.createTask();
        // A brand-new completer is expected to accept cancellation; a false return is reported as
        // an IllegalStateException.
        if (!task$TaskCompleter.trySetCancelled()) throw new IllegalStateException("Cannot cancel a completed task.");
        return task$TaskCompleter.task;
    }

    public static Task call(Callable callable, Executor executor) {
        TaskCompleter taskCompleter = Task.createTask();
        // The task is returned without waiting for the callable; with directExecutor it may
        // already be settled by the time it is returned.
        executor.execute(new CallableRunnable(taskCompleter, callable));
        return taskCompleter.task;
    }

    public final Task continueWith(Continuation continuation, Executor executor) {
        boolean bl2;
        TaskCompleter task$TaskCompleter = Task.createTask();
        Object object = this.lock;
        synchronized (object) {
            // Checking and queuing under one lock means completion cannot slip in between; a
            // pending task keeps the continuation, and a finished one is dispatched below.
            bl2 = this.isCompleted();
            if (!bl2) {
                this.continuations.add(new DispatchingContinuation(task$TaskCompleter, continuation, executor));
            }
        }
        // Dispatch happens after the lock is released, so the executor never starts the work while
        // this task's lock is held.
        if (bl2) {
            Task.dispatchContinuation(task$TaskCompleter, continuation, this, executor);
        }
        return task$TaskCompleter.task;
    }

    /**
     * Shared by continueWith and DispatchingContinuation, so continuations added before and after
     * completion are run the same way.
     */
    static void dispatchContinuation(TaskCompleter taskCompleter, Continuation continuation, Task task, Executor executor) {
        executor.execute(new ContinuationRunnable(continuation, task, taskCompleter));
    }
}
