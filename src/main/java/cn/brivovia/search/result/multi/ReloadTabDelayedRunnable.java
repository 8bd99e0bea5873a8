package cn.brivovia.search.result.multi;

import android.text.TextUtils;
import android.view.View;

/**
 * 加载当前 Tab 并重新显示结果页
 */
final class ReloadTabDelayedRunnable implements Runnable {

    final ReloadTabRunnable task;

    ReloadTabDelayedRunnable(ReloadTabRunnable task) {
        this.task = task;
    }

    /**
     * Both branches load the current pager item. An empty keyword adds nothing to the address, and
     * the page is shown again afterwards.
     */
    @Override
    public void run() {
        if (!TextUtils.isEmpty(this.task.keyword))
            this.task.view.presenter.loadTab(this.task.view.pager.b(), this.task.keyword);
        if (TextUtils.isEmpty(this.task.keyword))
            this.task.view.presenter.selectTab(this.task.view.pager.b());
        this.task.view.selectPosition(View.VISIBLE);
    }
}
