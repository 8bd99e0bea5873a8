/*
 * Collects a thread type, a Callable and a ResultCallback, and build freezes them into a
 * BuiltTask. Its run computes the result and posts the callback to the main thread; execute hands
 * it to TaskExecutor, which routes it by thread type.
 */
package cn.brivovia.library.task.builder;

import java.util.concurrent.Callable;

import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.ThreadType;
import cn.brivovia.library.util.ResultCallback;

/**
 * Builds a task that computes a result on the given thread and hands it to the callback on the
 * main thread. A task that throws hands over nothing.
 */
public final class TaskBuilder<T> {
    public ThreadType threadType = ThreadType.OTHER;
    public Callable<T> task;
    public ResultCallback<T> callback;

    public BuiltTask<T> build() {
        // Later changes to the builder's fields do not reach a task that is already built.
        return new BuiltTask<>(threadType, task, callback);
    }

    public static final class BuiltTask<T> extends ThreadTask {
        private final Callable<T> task;
        private final ResultCallback<T> callback;

        BuiltTask(ThreadType threadType, Callable<T> task, ResultCallback<T> callback) {
            super(threadType);
            this.task = task;
            this.callback = callback;
        }

        public void execute() {
            TaskExecutor.execute(this);
        }

        @Override
        public void run() {
            final T result;
            try {
                result = task.call();
            } catch (Exception e) {
                StatLog.error(e);
                return;
            }
            if (callback != null) {
                // Even a UI task posts its callback, so the callback runs in a later main-loop
                // message; a null result is still delivered.
                TaskExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }
    }
}
