package cn.brivovia.search.suggestion.autocomplete;

import android.view.View;

import cn.brivovia.search.model.pojo.AutoCompleteWord;

public final class WordSuggestionView extends SuggestionBaseView<SuggestionPresenter> implements SuggestionView<AutoCompleteWord> {
    public WordSuggestionView(View view) {
        super(view);
    }

    @Override
    public final void bindView(View view) {
        // Assigned before super.bindView, so the presenter already exists while the base class
        // binds.
        this.presenter = new SuggestionPresenter();
        super.bindView(view);
    }
}
