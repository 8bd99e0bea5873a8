package cn.brivovia.modules.forum.fragment;

import android.text.TextUtils;
import android.widget.EditText;

import cn.brivovia.search.searchbar.SearchBarWidget;

/**
 * Runs the forum search as the query text changes.
 */
final class ForumSearchQueryWatcher implements SearchBarWidget.SearchBarListener {
    final ForumSearchGameFragment fragment;

    ForumSearchQueryWatcher(ForumSearchGameFragment forumSearchGameFragment) {
        this.fragment = forumSearchGameFragment;
    }

    @Override // cn.brivovia.search.searchbar.SearchBarWidget.SearchBarListener
    public final void onQueryChanged(CharSequence charSequence) {
        // Searches only when the text is non-empty and the history manager is ready; otherwise the
        // results are reset.
        if (TextUtils.isEmpty(charSequence) || !this.fragment.historyManager.isReady()) {
            this.fragment.resultView.reset();
            return;
        }
        this.fragment.resultView.search(charSequence.toString());
        // The result container is shown while resultView itself is set to GONE.
        this.fragment.resultContainer.setVisibility(0);
        this.fragment.resultView.setViewVisibility(8);
    }

    @Override // cn.brivovia.search.searchbar.SearchBarWidget.SearchBarListener
    public final void onSearchSubmitted(EditText editText) {
        // Every input event resets the results.
        this.fragment.resultView.reset();
    }
}
