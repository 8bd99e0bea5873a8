/*
 * Forwards clicks and long clicks on autocomplete word rows to the owning list view's
 * clickListener, cast to AutoCompleteWord; bindList hands it to the list adapter. A missing
 * clickListener drops the event, and an item of another type fails the cast before that check.
 */
package cn.brivovia.search.suggestion.autocomplete;

import android.view.View;

import cn.brivovia.search.model.pojo.AutoCompleteWord;
import cn.brivovia.search.widget.AutoCompleteItemListener;

final class AutoCompleteWordListener implements AutoCompleteItemListener {

    final AutoCompleteListView owner;

    AutoCompleteWordListener(AutoCompleteListView owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(View view, Object data, int position) {
        AutoCompleteWord autoCompleteWord = (AutoCompleteWord) data;
        if (owner.clickListener != null) {
            owner.clickListener.onItemClick(view, autoCompleteWord, position);
        }
    }

    @Override
    public final void onItemLongClick(View view, Object data, int position) {
        AutoCompleteWord autoCompleteWord = (AutoCompleteWord) data;
        if (owner.clickListener != null) {
            owner.clickListener.onItemLongClick(view, autoCompleteWord, position);
        }
    }
}
