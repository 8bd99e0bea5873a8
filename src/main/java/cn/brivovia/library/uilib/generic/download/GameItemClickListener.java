/*
 * Opens the detail page for the game in one of a row's three slots when its view is tapped,
 * reading the row's games at click time.
 */
package cn.brivovia.library.uilib.generic.download;

import android.view.View;

import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.generic.model.GameRowItem;

final class GameItemClickListener implements View.OnClickListener {
    final RecommendGameRowHolder owner;
    final int index;

    GameItemClickListener(RecommendGameRowHolder owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        DownLoadItemDataWrapper wrapper;
        int i = index;
        RecommendGameRowHolder holder = owner;
        GameRowItem gameRowItem = owner.data;
        // Indexes outside 0 to 2 pass null, which openGameDetail ignores.
        if (i >= 0 && i < 3) {
            wrapper = gameRowItem.games[i];
        } else {
            wrapper = null;
        }
        holder.openGameDetail(wrapper);
    }
}
