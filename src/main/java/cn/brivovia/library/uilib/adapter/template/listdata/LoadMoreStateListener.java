/*
 * Pull-to-refresh hook that ListPresenter registers through setLoadMoreHost. Each trigger sets the
 * start mode to 1 and either prepends a fresh page or requests a full refresh.
 */
package cn.brivovia.library.uilib.adapter.template.listdata;

import cn.brivovia.library.uilib.adapter.template.TemplateController;

final class LoadMoreStateListener implements TemplateController.LoadMoreListener {
    final ListPresenter presenter;

    LoadMoreStateListener(ListPresenter listPresenter) {
        presenter = listPresenter;
    }

    @Override
    public final boolean canLoadMore() {
        return false;
    }

    @Override
    public final void onLoadMore() {
        presenter.refreshType = 1;
        // A pageState of 0 selects the prepend path; loadData resets it to 2, so by default this
        // requests a full refresh.
        if (presenter.pageState == 0) {
            presenter.loadingFlags[2] = true;
            presenter.model.loadPageOrRefresh(true, new LoadMoreCallback(presenter));
            return;
        } else {
            presenter.requestPage(true);
            return;
        }
    }
}
