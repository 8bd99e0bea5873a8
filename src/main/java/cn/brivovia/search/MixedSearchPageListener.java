/*
 * Position listener bound to the result view of MixedSearchFragment. Only index 0 reacts: it hides
 * history and autocomplete and stops any autocomplete load; other indices are ignored.
 */
package cn.brivovia.search;

import android.view.View;

import cn.brivovia.search.widget.PositionListener;

final class MixedSearchPageListener implements PositionListener {

    final MixedSearchFragment fragment;

    MixedSearchPageListener(MixedSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelected(int arrayIndex) {
        if (arrayIndex == 0) {
            fragment.historyView.selectPosition(View.GONE);
            fragment.suggestionView.selectPosition(View.GONE);
            fragment.suggestionView.cancelLoad();
        }
    }
}
