/*
 * Forwards a tap on a forum-search game row to the listener held in the holder's tag, but only for
 * an item that exists and is not yet selected.
 */
package cn.brivovia.search.viewholder;

import android.view.View;

import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.search.suggestion.model.SuggestionItem;
import cn.brivovia.search.widget.AutoCompleteItemListener;

final class ForumSearchGameClickListener implements View.OnClickListener {
    final ForumSearchGameAutoCompleteItemView view;
    final DataAdapter adapter;
    final int position;

    ForumSearchGameClickListener(ForumSearchGameAutoCompleteItemView itemView, DataAdapter dataAdapter, int itemPosition) {
        this.view = itemView;
        this.adapter = dataAdapter;
        this.position = itemPosition;
    }

    @Override
    public final void onClick(View clickedView) {
        AutoCompleteItemListener autoCompleteItemListener = (AutoCompleteItemListener) this.view.tag;
        if (autoCompleteItemListener != null) {
            // The item is read at click time by the position captured when the handler was
            // attached.
            SuggestionItem suggestionItem = (SuggestionItem) this.adapter.getItem(this.position);
            // A null item or one already marked selected is ignored, so an added game cannot be
            // added again from this row.
            if ((suggestionItem != null) && (!suggestionItem.selected)) {
                autoCompleteItemListener.onItemClick(clickedView, suggestionItem, this.position);
            }
        }
    }
}
