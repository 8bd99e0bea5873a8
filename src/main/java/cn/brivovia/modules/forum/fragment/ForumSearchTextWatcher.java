/*
 * Search bar listener that switches the game search fragment between its idle and typing layouts.
 * Empty text restores the content state, the hot words and the history and hides the result area.
 * Any other text only hides the history.
 */
package cn.brivovia.modules.forum.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.search.searchbar.SearchBarWidget;

final class ForumSearchTextWatcher implements SearchBarWidget.SearchBarListener {
    final ForumSearchGameFragment fragment;

    ForumSearchTextWatcher(ForumSearchGameFragment forumSearchGameFragment) {
        this.fragment = forumSearchGameFragment;
    }

    @Override // cn.brivovia.search.searchbar.SearchBarWidget.SearchBarListener
    public final void onQueryChanged(CharSequence charSequence) {
        // Empty text returns to the idle layout: hot words and history are shown,
        // results are hidden, and the state is forced to content.
        if (TextUtils.isEmpty(charSequence)) {
            this.fragment.setViewState(NGStateView.ContentState.CONTENT);
            this.fragment.hotWordsView.selectPosition(0);
            this.fragment.resultView.selectPosition(8);
            this.fragment.resultContainer.setVisibility(View.GONE);
            this.fragment.historyView.setVisibility(View.VISIBLE);
            return;
        }
        // Non-empty text only hides the history, and hot words and results are left as they were.
        this.fragment.historyView.setVisibility(View.GONE);
    }

    /**
     * This listener ignores submitted searches.
     */
    @Override // cn.brivovia.search.searchbar.SearchBarWidget.SearchBarListener
    public final void onSearchSubmitted(EditText editText) {
    }
}
