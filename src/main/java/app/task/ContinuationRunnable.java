/*
 * Runs one Continuation against the task that came before it and reports to a TaskCompleter: the
 * value from then() becomes the result and any Exception becomes the failure, so no Exception
 * escapes run().
 */
package app.task;

final class ContinuationRunnable implements Runnable {
    private Continuation continuation;
    private Task previousTask;
    private TaskCompleter task;
    ContinuationRunnable(Continuation continuation, Task previousTask, TaskCompleter task) {
        this.continuation = continuation;
        this.previousTask = previousTask;
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            Object result = this.continuation.then(this.previousTask);
            this.task.setResult(result);
        } catch (Exception e) {
            this.task.setException(e);
        }
    }
}
