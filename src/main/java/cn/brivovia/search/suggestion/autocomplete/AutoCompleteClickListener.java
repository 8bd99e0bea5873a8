/*
 * Relays clicks and long clicks from the word list's adapter to the listener stored on
 * AutoCompleteView, casting each item to AutoCompleteWord. The listener field is read at click
 * time, so one set after bindList still receives events, and a null listener drops them.
 */
package cn.brivovia.search.suggestion.autocomplete;

import android.view.View;

import cn.brivovia.search.model.pojo.AutoCompleteWord;
import cn.brivovia.search.widget.AutoCompleteItemListener;

final class AutoCompleteClickListener implements AutoCompleteItemListener {

    final AutoCompleteView view;

    AutoCompleteClickListener(AutoCompleteView autoCompleteView) {
        this.view = autoCompleteView;
    }

    @Override
    public final void onItemClick(View view, Object obj, int i) {
        AutoCompleteWord autoCompleteWord = (AutoCompleteWord) obj;
        if (this.view.itemListener != null) {
            this.view.itemListener.onItemClick(view, autoCompleteWord, i);
        }
    }

    @Override
    public final void onItemLongClick(View view, Object obj, int i) {
        AutoCompleteWord autoCompleteWord = (AutoCompleteWord) obj;
        if (this.view.itemListener != null) {
            this.view.itemListener.onItemLongClick(view, autoCompleteWord, i);
        }
    }
}
