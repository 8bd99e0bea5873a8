/*
 * Forwards clicks and long clicks on a game item to the owning GameSuggestionView's clickListener,
 * cast to DownLoadItemDataWrapper. The cast runs before the null check, so an item of another type
 * throws even with no clickListener; otherwise a missing listener simply drops the event.
 */
package cn.brivovia.search.suggestion.autocomplete;

import android.view.View;

import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.search.widget.AutoCompleteItemListener;

final class GameDownloadListener implements AutoCompleteItemListener {

    final GameSuggestionView owner;

    GameDownloadListener(GameSuggestionView owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(View view, Object data, int position) {
        DownLoadItemDataWrapper item = (DownLoadItemDataWrapper) data;
        if (owner.clickListener != null) {
            owner.clickListener.onItemClick(view, item, position);
        }
    }

    @Override
    public final void onItemLongClick(View view, Object data, int position) {
        DownLoadItemDataWrapper item = (DownLoadItemDataWrapper) data;
        if (owner.clickListener != null) {
            owner.clickListener.onItemLongClick(view, item, position);
        }
    }
}
