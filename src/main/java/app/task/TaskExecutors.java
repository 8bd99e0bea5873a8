/*
 * Lazily built singleton that holds one cached thread pool and one inline executor for the task
 * classes. The pool comes from the standard Executors factory, except on a runtime whose name
 * contains "android", where PlatformExecutors supplies it. InlineExecutor runs work on the
 * caller's thread and falls back to this pool once nesting gets too deep.
 */
package app.task;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class TaskExecutors {
    private static final TaskExecutors instance = new TaskExecutors();
    private final ExecutorService executorService;
    private final Executor inlineExecutor;

    private TaskExecutors() {
        String runtimeName = System.getProperty("java.runtime.name");
        // Lower-casing with Locale.US avoids locale-specific case rules. A null property counts as
        // non-Android, so for example a missing name or "OpenJDK Runtime Environment" gets
        // Executors.newCachedThreadPool.
        if ((runtimeName == null ? true : !runtimeName.toLowerCase(Locale.US).contains("android"))) {
            executorService = Executors.newCachedThreadPool();
        } else {
            executorService = PlatformExecutors.newCachedThreadPool();
        }

        inlineExecutor = new InlineExecutor();
    }

    public static ExecutorService getExecutorService() {
        return instance.executorService;
    }

    static Executor getInlineExecutor() {
        return instance.inlineExecutor;
    }

    // Runs tasks on the calling thread until the nesting depth exceeds 15, then hands them to the pool.
    final static class InlineExecutor implements Executor {
        /**
         * Per-thread count of execute calls that are currently nested on this thread; it is absent
         * when the depth is zero.
         */
        private ThreadLocal depth = new ThreadLocal();

        private InlineExecutor() {
        }

        /**
         * Removes the ThreadLocal entry when the depth returns to 0, so idle threads keep no
         * leftover value.
         */
        private int decrementDepth() {
            Integer n2 = (Integer) this.depth.get();
            if (n2 == null) {
                n2 = 0;
            }
            int n3 = n2 - 1;
            if (n3 == 0) {
                this.depth.remove();
                return n3;
            }
            this.depth.set(n3);
            return n3;
        }

        @Override
        public final void execute(Runnable runnable) {
            Integer n2 = (Integer) this.depth.get();
            if (n2 == null) {
                n2 = 0;
            }
            // The depth is counted even when the runnable goes to the pool, and the finally block
            // undoes it in either case, even if run() throws.
            int n3 = n2 + 1;
            this.depth.set(n3);
            try {
                // Example: with a chain of continuations that each complete inline, calls 1 to 15
                // run on this thread, and the sixteenth goes to the pool, which limits stack
                // growth.
                if (n3 <= 15) {
                    runnable.run();
                    return;
                }
                TaskExecutors.getExecutorService().execute(runnable);
                return;
            } finally {
                this.decrementDepth();
            }
        }
    }
}
