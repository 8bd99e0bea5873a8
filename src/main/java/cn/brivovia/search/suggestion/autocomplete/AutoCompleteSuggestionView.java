package cn.brivovia.search.suggestion.autocomplete;

import android.view.View;

import cn.brivovia.search.model.pojo.AutoCompleteWord;

public final class AutoCompleteSuggestionView extends AutoCompleteView<SuggestionPresenter2>
    implements SuggestionView<AutoCompleteWord> {

    public AutoCompleteSuggestionView(View itemView) {
        super(itemView);
    }

    @Override
    public final void onViewCreated(View itemView) {
        // The presenter is assigned before the base onViewCreated runs, so the base setup can use
        // it.
        presenter = new SuggestionPresenter2();
        super.onViewCreated(itemView);
    }
}
