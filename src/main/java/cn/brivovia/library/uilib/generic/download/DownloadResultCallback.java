/*
 * Receives the single replacement game that ActionClickListener requests for action style 2. On a
 * non-empty list it reports the new game as shown, swaps it into the holder's GameItem, and puts
 * it into the group's games at the old game's position. It then plays the holder's switch
 * animation over the icon, name and info views, and RetryCallback binds the new game when the
 * animation ends.
 */
package cn.brivovia.library.uilib.generic.download;

import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.generic.model.GameItem;
import cn.brivovia.library.uilib.generic.model.RecommendGroup;

import java.util.List;

final class DownloadResultCallback implements RecommendGroup.ItemsCallback {
    final ActionClickListener actionListener;
    final RecommendGroup group;

    DownloadResultCallback(ActionClickListener actionClickListener, RecommendGroup recommendGroup) {
        this.actionListener = actionClickListener;
        this.group = recommendGroup;
    }

    @Override
    public final void onItemsLoaded(List<DownLoadItemDataWrapper> list) {
        // A null or empty list, which RecommendRequestListener delivers on request errors or when
        // nothing is left, leaves the row unchanged.
        if (list != null && list.size() > 0) {
            DownLoadItemDataWrapper newItem = list.get(0);
            ExpandRecommendHolder.reportRecommendShow(newItem);
            DownLoadItemDataWrapper oldItem = ((GameItem) this.actionListener.holder.data).downloadItem;
            ((GameItem) this.actionListener.holder.data).downloadItem = newItem;
            this.group.replaceItem(oldItem, newItem);
            this.actionListener.holder.playSwitchAnimation(this.actionListener.holder.itemView.iconView, this.actionListener.holder.itemView.nameView, this.actionListener.holder.itemView.infoView, new RetryCallback(this, newItem));
        }
    }
}
