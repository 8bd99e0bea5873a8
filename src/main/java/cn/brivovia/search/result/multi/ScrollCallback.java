/*
 * Any reported scroll, whatever its values, hides the autocomplete list and the soft keyboard. The
 * host context is cast to Activity, and suggestionView must be set before scrolling begins.
 */
package cn.brivovia.search.result.multi;

import android.view.View;
import android.app.Activity;

import cn.brivovia.library.uilib.adapter.recyclerview.ScrollPositionListener;
import cn.brivovia.library.util.KeyboardUtil;

/**
 * 结果页滚动时收起联想列表和软键盘
 */
final class ScrollCallback implements ScrollPositionListener {
    final SearchResultPresenter presenter;

    ScrollCallback(SearchResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRangeChanged(int newPosition, int maxRange) {
        this.presenter.suggestionView.getAutoCompleteView().selectPosition(View.GONE);
        KeyboardUtil.hideSoftInputFromActivity((Activity) this.presenter.host.getContext());
    }
}
