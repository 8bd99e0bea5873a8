/*
 * Footer load-more handler that ListPresenter registers; each trigger asks the presenter to append
 * the next page, which it skips when no pages remain.
 */
package cn.brivovia.library.uilib.adapter.template.listdata;

import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;

final class RefreshTriggerListener implements LoadMoreHandler {
    final ListPresenter presenter;

    RefreshTriggerListener(ListPresenter listPresenter) {
        presenter = listPresenter;
    }

    @Override
    public final void onLoadMore() {
        presenter.loadMore();
    }
}
