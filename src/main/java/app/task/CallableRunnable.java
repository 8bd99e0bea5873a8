/*
 * Runs a Callable as a Runnable and sends the outcome to a TaskCompleter: a returned value goes to
 * setResult, and any thrown Exception goes to setException.
 */
package app.task;

import java.util.concurrent.Callable;

final class CallableRunnable implements Runnable {
    private Callable callable;
    private TaskCompleter task;
    CallableRunnable(TaskCompleter task, Callable callable) {
        this.task = task;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            Object result = this.callable.call();
            this.task.setResult(result);
        } catch (Exception e) {
            this.task.setException(e);
        }
    }
}
