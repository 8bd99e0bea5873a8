package cn.brivovia.search.suggestion;

import android.view.View;

import cn.brivovia.search.widget.PositionListener;

/**
 * Whenever popular changes visibility, it is forced back to GONE while autocomplete or results are
 * on screen. The divider is then refreshed.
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
            owner.popularView.selectPosition(View.GONE);
        }
        owner.updateDividerVisibility();
    }
}
