/*
 * Takes the replacement game loaded for a row slot and swaps it into the group, the row's array
 * and, after the animation, the item view. A null or empty result changes nothing.
 */
package cn.brivovia.library.uilib.generic.download;

import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.generic.model.GameRowItem;
import cn.brivovia.library.uilib.generic.model.RecommendGroup;

import java.util.List;

final class RecommendDownloadListener implements RecommendGroup.ItemsCallback {
    final GameRowDownloadListener owner;
    final RecommendGroup column;

    RecommendDownloadListener(GameRowDownloadListener owner, RecommendGroup column) {
        this.owner = owner;
        this.column = column;
    }

    @Override
    public final void onItemsLoaded(List<DownLoadItemDataWrapper> games) {
        if (games != null && games.size() > 0) {
            // The wrapper the tapped view shows now; it identifies the slot to replace.
            DownLoadItemDataWrapper oldWrapper = owner.itemView.dataWrapper;
            DownLoadItemDataWrapper defaultWrapper = games.get(0);

            RecommendGameRowHolder.reportRecommendShow(defaultWrapper);

            column.replaceItem(oldWrapper, defaultWrapper);

            GameRowItem rowItem = owner.owner.data;
            // The row array slot is matched by game id, not identity, and only the first match is
            // replaced.
            if (oldWrapper != null && defaultWrapper != null) {
                if (rowItem.games != null && rowItem.games.length != 0) {
                    for (int i = 0; i < rowItem.games.length; i++) {
                        DownLoadItemDataWrapper wrapper = rowItem.games[i];
                        if (wrapper != null) {
                            if (wrapper.getGameId() == oldWrapper.getGameId()) {
                                rowItem.games[i] = defaultWrapper;
                                break;
                            }
                        }
                    }
                }
            }

            // The view keeps the old game during the fade-out; DownloadRefreshCallback binds the
            // new one once that stage ends.
            owner.owner.playSwitchAnimation(owner.itemView.iconView, owner.itemView.nameView, owner.itemView.downloadButton,
                    new DownloadRefreshCallback(this, defaultWrapper));
        }
    }
}
