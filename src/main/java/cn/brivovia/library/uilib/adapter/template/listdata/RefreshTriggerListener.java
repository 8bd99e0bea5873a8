package cn.brivovia.library.uilib.adapter.template.listdata;

import in.srain.cube.views.ptr.loadmore.g;

/**
 * Registered by ListPresenter on the load-more view; firing it calls loadMore, which stops when no
 * pages remain.
 */
final class RefreshTriggerListener implements g {
    final ListPresenter presenter;

    RefreshTriggerListener(ListPresenter listPresenter) {
        presenter = listPresenter;
    }

    @Override
    public final void a() {
        presenter.loadMore();
    }
}
