/*
 * Settles a Task exactly once under the task's lock. The first of cancel, result or exception to
 * arrive marks the task completed, wakes threads waiting on the lock and runs its continuations;
 * every later attempt returns false. setResult and setException turn that false into an
 * IllegalStateException.
 */
package app.task;

/**
 * The writing side of a {@link Task}: it completes, fails or cancels the task once, then runs the
 * task's continuations.
 */
final class TaskCompleter {

    final Task task;

    TaskCompleter(Task task, byte unused) {
        this.task = task;
    }

    /**
     * Returns false when the task had already settled; otherwise marks it both completed and
     * cancelled.
     */
    boolean trySetCancelled() {
        // The completed check and the marking share one lock, so of two racing callers only one
        // sees false and settles the task.
        synchronized (task.lock) {
            if (task.completed) {
                return false;
            }
            Task.markCompleted(task);
            Task.markCancelled(task);
            // Wakes every thread blocked in wait on the same lock so it rechecks the settled
            // state.
            task.lock.notifyAll();
            // Continuations run on the completing thread while the lock is still held.
            Task.runContinuations(task);
            return true;
        }
    }

    boolean trySetResult(Object result) {
        synchronized (task.lock) {
            if (task.completed) {
                return false;
            }
            Task.markCompleted(task);
            Task.passThrough(result);
            task.lock.notifyAll();
            Task.runContinuations(task);
            return true;
        }
    }

    boolean trySetException(Exception exception) {
        synchronized (task.lock) {
            if (task.completed) {
                return false;
            }
            Task.markCompleted(task);
            // The exception is stored only after completed is set, still inside the lock, so
            // waiters woken next see both.
            task.exception = exception;
            task.lock.notifyAll();
            Task.runContinuations(task);
            return true;
        }
    }

    /**
     * Use only when the task cannot already be settled; a second call throws.
     */
    void setResult(Object result) {
        if (!trySetResult(result)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    void setException(Exception exception) {
        if (!trySetException(exception)) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
    }
}
