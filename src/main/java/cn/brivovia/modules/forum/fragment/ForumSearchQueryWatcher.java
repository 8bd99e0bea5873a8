package cn.brivovia.modules.forum.fragment;

import android.text.TextUtils;
import android.view.View;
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
        // Searches only when the text is non-empty and typed by the user; otherwise the pending
        // lookup is dropped.
        if (TextUtils.isEmpty(charSequence) || !this.fragment.searchBar.isUserInput()) {
            this.fragment.resultView.cancelLoad();
            return;
        }
        this.fragment.resultView.setKeyword(charSequence.toString());
        // The result container is shown while resultView itself stays GONE until games arrive.
        this.fragment.resultContainer.setVisibility(View.VISIBLE);
        this.fragment.resultView.selectPosition(8);
    }

    @Override // cn.brivovia.search.searchbar.SearchBarWidget.SearchBarListener
    public final void onSearchSubmitted(EditText editText) {
        // A submitted search drops the pending lookup.
        this.fragment.resultView.cancelLoad();
    }
}
