/*
 * Retry callback that ListPresenter.onLoadFailed installs when a failed load leaves no data;
 * running it switches the view to its loading state, through a StateAction if one is set.
 */
package cn.brivovia.library.uilib.adapter.template.listdata;

import cn.brivovia.library.uilib.adapter.template.TemplateController;

final class ShowLoadingAction implements TemplateController.RetryCallback {
    final ListPresenter presenter;

    ShowLoadingAction(ListPresenter listPresenter) {
        presenter = listPresenter;
    }

    @Override
    public final void onRetry() {
        presenter.adapterView.showLoadingState();
    }
}
