/*
 * Runs the Loader on TaskBuilder's default background thread type and posts the result to the
 * Callback on the main thread.
 */
package cn.brivovia.library.task;

import cn.brivovia.library.task.builder.TaskBuilder;

/**
 * Loads data off the main thread and hands it to the callback on the main thread.
 */
public final class BackgroundLoader {
    public interface Loader {
        Object loadData();
    }

    public interface Callback {
        void onDataLoaded(Object data);
    }

    private BackgroundLoader() {
    }

    public static void load(Loader loader, Callback callback) {
        TaskBuilder<Object> builder = new TaskBuilder<>();
        // These method references throw at once if loader or callback is null; an exception from
        // loadData is logged, and the callback then never runs.
        builder.task = loader::loadData;
        builder.callback = callback::onDataLoaded;
        builder.build().execute();
    }
}
