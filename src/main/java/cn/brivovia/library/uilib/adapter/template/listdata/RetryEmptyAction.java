/*
 * Retry callback that ListPresenter.refresh installs when the list is empty after a load; running
 * it switches the view to its retry state, through a StateAction if one is set.
 */
package cn.brivovia.library.uilib.adapter.template.listdata;

import cn.brivovia.library.uilib.adapter.template.TemplateController;

final class RetryEmptyAction implements TemplateController.RetryCallback {
    final ListPresenter presenter;

    RetryEmptyAction(ListPresenter listPresenter) {
        presenter = listPresenter;
    }

    @Override
    public final void onRetry() {
        presenter.adapterView.showRetryState();
    }
}
