/*
 * Posted by attach: moves the pager to the model's selected tab without animation, then posts
 * DelayedShowRunnable to show the result root. Nothing happens when the host or its pager is gone.
 */
package cn.brivovia.search.result.multi;

import cn.brivovia.search.model.SearchResultTabModel;

/**
 * 切换到当前 Tab 后再显示结果页
 */
final class ShowTabRunnable implements Runnable {
    final SearchResultPresenter presenter;

    ShowTabRunnable(SearchResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (this.presenter.host != null && ((MultiSearchHost) this.presenter.host).getViewPager() != null) {
            if (this.presenter.model != null) {
                ((MultiSearchHost) this.presenter.host).getViewPager().setCurrentItem(
                        ((SearchResultTabModel) this.presenter.model).getSelectedIndex(), false);
            }
            ((MultiSearchHost) this.presenter.host).getViewPager().postDelayed(new DelayedShowRunnable(this), 0L);
        }
    }
}
