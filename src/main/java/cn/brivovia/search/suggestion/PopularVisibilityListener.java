package cn.brivovia.search.suggestion;

import android.view.View;

import cn.brivovia.search.widget.PositionListener;

/**
 * Whenever popular changes visibility, history is hidden while autocomplete or results are on
 * screen. The divider is then refreshed.
 */
final class PopularVisibilityListener implements PositionListener {

    final SuggestionPanel owner;

    PopularVisibilityListener(SuggestionPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelected(int position) {
        if ((owner.autoCompleteView != null && owner.autoCompleteView.isReady()) || (owner.resultView != null && owner
            .resultView.isReady())) {
            owner.historyView.selectPosition(View.GONE);
        }
        owner.updateDividerVisibility();
    }
}
