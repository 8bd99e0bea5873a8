/*
 * Handles the games a RecommendGroup loads for its column's "more" action. If the holder has
 * listener2, the whole list goes to it. Otherwise the list replaces the group's games only when it
 * holds exactly as many entries, so each row keeps its size. A shorter list, or none at all, hides
 * the right-hand text and marks the group as having no more, and only the empty case also shows a
 * toast. Every game passed on is reported as shown.
 */
package cn.brivovia.library.uilib.generic.download;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import android.view.View;
import android.widget.Toast;
import cn.brivovia.library.uilib.generic.model.RecommendGroup;

import java.util.List;

final class RecommendLoadCallback implements RecommendGroup.ItemsCallback {
    final ColumnMoreClickListener moreListener;
    final RecommendGroup group;


    RecommendLoadCallback(ColumnMoreClickListener columnMoreClickListener, RecommendGroup recommendGroup) {
        this.moreListener = columnMoreClickListener;
        this.group = recommendGroup;
    }

    @Override
    public final void onItemsLoaded(List<DownLoadItemDataWrapper> list) {
        if (list != null && list.size() > 0) {
            if (this.moreListener.holder.listener2 != null) {
                this.moreListener.holder.listener2.onDownloadResult(list, this.group);
                for (DownLoadItemDataWrapper wrapper : list) {
                    ColumnTitleHolder.reportRecommendShow(wrapper);
                }
            } else if (list.size() == this.group.games.size()) {
                this.group.games = list;
                this.moreListener.holder.applyLoadedItems(list, this.group);
                for (DownLoadItemDataWrapper wrapper : list) {
                    ColumnTitleHolder.reportRecommendShow(wrapper);
                }
            } else {
                this.moreListener.holder.rightText.setVisibility(View.GONE);
                this.group.hasMore = false;
            }
        } else {
            // Nothing more to load: hide the "more" entry and tell the user
            this.moreListener.holder.rightText.setVisibility(View.GONE);
            this.group.hasMore = false;
            Toast.makeText(this.moreListener.holder.itemView.getContext(), this.moreListener.holder.itemView.getResources().getString(R.string.text_recommend_no_more_game), Toast.LENGTH_SHORT).show();
        }
    }
}
