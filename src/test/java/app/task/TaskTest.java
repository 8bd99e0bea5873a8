/*
 * Checks that a continuation on a task whose callable has not run yet stays pending, then runs
 * with the failed task itself. The first task's executor only queues commands, so the test picks
 * when the callable runs. The continuation uses Task.directExecutor, so it runs inside that queued
 * command.
 */
package app.task;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import org.junit.Test;

public class TaskTest {

    @Test
    public void continuationWaitsForTheTaskAndSeesItsException() {
        final List<Runnable> queued = new ArrayList<>();
        // Never runs anything itself: each command waits in queued until the test runs it by hand.
        Executor later = new Executor() {
            @Override
            public void execute(Runnable command) {
                queued.add(command);
            }
        };
        final IllegalStateException failure = new IllegalStateException("failed");
        final Task[] seen = new Task[1];
        Task first = Task.call(new Callable() {
            @Override
            public Object call() {
                throw failure;
            }
        }, later);
        Task second = first.continueWith(new Continuation() {
            @Override
            public Object then(Task task) {
                seen[0] = task;
                return null;
            }
        }, Task.directExecutor);
        assertNull(seen[0]);

        // The callable throws here, and the continuation runs before run() returns. Because then()
        // returned null normally, the second task carries no exception.
        queued.get(0).run();
        assertSame(first, seen[0]);
        assertSame(failure, first.getException());
        assertFalse(second.hasException());
    }
}
