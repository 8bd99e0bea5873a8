/*
 * Keeps the suggestion panel's sections consistent when the autocomplete list changes visibility;
 * the int it receives is an android.view.View visibility constant. Showing autocomplete makes the
 * panel and result view visible and hides history and popular. Any other value brings history and
 * popular back. After either branch the divider is recomputed, because it depends on history and
 * popular both being shown.
 */
package cn.brivovia.search.suggestion;

import android.view.View;

import cn.brivovia.search.widget.PositionListener;

final class AutoCompleteVisibilityListener implements PositionListener {

    final SuggestionPanel owner;

    AutoCompleteVisibilityListener(SuggestionPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelected(int position) {
        if (position == View.VISIBLE) {
            owner.selectPosition(View.VISIBLE);
            if (owner.historyView != null) {
                owner.historyView.selectPosition(View.GONE);
            }
            if (owner.popularView != null) {
                owner.popularView.selectPosition(View.GONE);
            }
            owner.updateDividerVisibility();
            if (owner.resultView != null) {
                owner.resultView.selectPosition(View.VISIBLE);
            }
        } else {
            if (owner.historyView != null) {
                owner.historyView.selectPosition(View.VISIBLE);
            }
            if (owner.popularView != null) {
                owner.popularView.selectPosition(View.VISIBLE);
            }
            owner.updateDividerVisibility();
        }
    }
}
