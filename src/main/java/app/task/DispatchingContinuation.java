/*
 * Wraps a continuation so that, when the previous task invokes it, the real work is scheduled on
 * the stored executor rather than run in place; the real result reaches the completer through
 * ContinuationRunnable.
 */
package app.task;

import java.util.concurrent.Executor;

public final class DispatchingContinuation
implements Continuation {
    private Executor executor;
    private TaskCompleter task;
    private Continuation continuation;
    DispatchingContinuation(TaskCompleter task, Continuation continuation, Executor executor) {
        this.task = task;
        this.continuation = continuation;
        this.executor = executor;
    }

    @Override
    public final Object then(Task previousTask) {
        Task.dispatchContinuation(this.task, this.continuation, previousTask, this.executor);
        // The null return is ignored, because runContinuations discards what then() returns.
        return null;
    }
}
