/*
 * Retry-button listener that ListPresenter registers; a click requests a full refresh, subject to
 * requestPage's busy check.
 */
package cn.brivovia.library.uilib.adapter.template.listdata;

import android.view.View;

final class RefreshClickHandler implements View.OnClickListener {
    final ListPresenter presenter;

    RefreshClickHandler(ListPresenter listPresenter) {
        presenter = listPresenter;
    }

    @Override
    public final void onClick(View view) {
        presenter.requestPage(true);
    }
}
