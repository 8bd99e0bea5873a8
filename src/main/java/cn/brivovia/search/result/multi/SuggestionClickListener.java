/*
 * Handles a click on a related search word: it clears the slot id, fills the input with the word,
 * hides the suggestion list, autocomplete and keyboard, reruns the search, records history and
 * broadcasts an empty word package.
 */
package cn.brivovia.search.result.multi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.uilib.adapter.recyclerview.DataConsumer;
import cn.brivovia.library.util.KeyboardUtil;

/**
 * 点击相关搜索词后重新搜索
 */
final class SuggestionClickListener implements DataConsumer {
    final SearchResultPresenter presenter;

    SuggestionClickListener(SearchResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object suggestion) {
        // The value must be a String; anything else throws ClassCastException.
        String word = (String) suggestion;
        this.presenter.slotId = null;
        this.presenter.suggestionView.getSearchInput().setText(word);
        this.presenter.suggestionView.selectPosition(View.GONE);
        KeyboardUtil.hideSoftInputFromActivity((Activity) this.presenter.getHost().getContext());

        // The word is appended without encoding; for "abc" the argument is
        // "&fromSearch=1&relationSearchWord=abc".
        this.presenter.suggestionView.getResultView().search("&fromSearch=1&relationSearchWord=" + word);
        this.presenter.suggestionView.getAutoCompleteView().selectPosition(View.GONE);
        this.presenter.suggestionView.getHistoryView().addHistory(word);

        //点击搜索，清空词包
        EventMessage eventMessage = new EventMessage("base_biz_webview_event_triggered");
        // SearchResultPresenter.onNotify reads this empty array as clearing the keywords, and sets
        // slotId to the empty string.
        eventMessage.bundle = new Bundle();
        eventMessage.bundle.putString("event_type", "search_suggestion_word");
        eventMessage.bundle.putString("event_data", "{\"keywords\":[]}");
        EventCenter.getInstance().getEnvironment().sendNotification(eventMessage);
    }
}
