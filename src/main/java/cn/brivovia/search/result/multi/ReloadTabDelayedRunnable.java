/*
 * Second step of a search reload: loads the current tab with the extra keyword appended, or
 * reselects it when there is none, then makes the root visible again. Empty and null keywords both
 * take the selectTab path.
 */
package cn.brivovia.search.result.multi;

import android.text.TextUtils;
import android.view.View;

import cn.brivovia.search.mvp.presenter.SearchResultHost;
import cn.brivovia.search.result.SearchResultCallback;

/**
 * 加载当前 Tab 并重新显示结果页
 */
final class ReloadTabDelayedRunnable implements Runnable {

    final ReloadTabRunnable task;

    ReloadTabDelayedRunnable(ReloadTabRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        SearchResultPresenter presenter = (SearchResultPresenter) ((SearchResultHost) this.task.view).getPresenter();
        if (!TextUtils.isEmpty(this.task.keyword))
            presenter.loadTab(this.task.view.getViewPager().getCurrentItem(), this.task.keyword);
        if (TextUtils.isEmpty(this.task.keyword))
            presenter.selectTab(this.task.view.getViewPager().getCurrentItem());
        ((SearchResultCallback) this.task.view).selectPosition(View.VISIBLE);
    }
}
