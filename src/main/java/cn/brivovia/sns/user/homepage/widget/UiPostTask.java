/*
 * Carries the parsed province list from the load task to the area page, running on whatever
 * ThreadType it was given.
 */
package cn.brivovia.sns.user.homepage.widget;

import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.ThreadType;

import java.util.List;

/**
 * Hands the loaded provinces to the area page on the thread it names.
 */
final class UiPostTask extends ThreadTask {
    private final LocationAreaLoadTask task;
    private final List<AreaEntry> provinces;

    UiPostTask(LocationAreaLoadTask task, String name, ThreadType threadType, List<AreaEntry> provinces) {
        super(name, threadType);
        this.task = task;
        this.provinces = provinces;
    }

    @Override
    public void run() {
        // The update is skipped once the fragment has no activity, because showAreas builds its
        // adapter from getActivity().
        if (task.fragment.getActivity() != null) {
            task.fragment.showAreas(provinces);
        }
    }
}
