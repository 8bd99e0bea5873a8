/*
 * Shows the short-video panel as a horizontal list that mixes two card kinds. Each bind sets a new
 * adapter over data.yoyoVideos; getItemViewType returns an item's contentType, and
 * onCreateViewHolder inflates a topic or video layout for it. Every card attached to the window is
 * told both onShow and onExposure, and binding passes the raw item to the card's bindData.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.home.index.model.pojo.commercial.PanelYoYo;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.BasePanelViewHolder;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial.sub.SubItemViewHolder;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial.sub.YoyoThemeViewHolder;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial.sub.YoyoVideoViewHolder;
import cn.brivovia.gamemanager.yz.R;

/**
 * 首页-短视频: the panel's title, then its short videos and topics in a horizontal list.
 */
public final class IndexYoyoViewHolder extends BasePanelViewHolder<PanelYoYo> {

    /**
     * Added by addCardList, below the base title and rows.
     */
    public final RecyclerView videoList;

    public IndexYoyoViewHolder(ViewGroup parent) {
        super(parent);
        videoList = addCardList();
    }

    @Override
    public void bindData(final PanelYoYo data) {
        // Base rows are still drawn from the panel's own wrapper list before the card list is set.
        super.bindData(data);
        videoList.setAdapter(new RecyclerView.Adapter<SubItemViewHolder>() {
            /** contentType: 0 a video, 1 a topic. */
            @Override
            public int getItemViewType(int position) {
                return data.yoyoVideos.get(position).contentType;
            }

            @Override
            public SubItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // Only 1 gets a topic card; every other value, including unknown ones, gets a
                // video card.
                if (viewType == 1) {
                    return new YoyoThemeViewHolder(inflater.inflate(R.layout.index_yoyo_theme_item, parent, false));
                }
                return new YoyoVideoViewHolder(inflater.inflate(R.layout.index_yoyo_video_item, parent, false));
            }

            @Override
            public void onBindViewHolder(SubItemViewHolder holder, int position) {
                holder.bindData(data.yoyoVideos.get(position));
            }

            @Override
            public void onViewAttachedToWindow(SubItemViewHolder holder) {
                holder.onShow();
                holder.onExposure();
            }

            @Override
            public int getItemCount() {
                // A null list throws here; an empty one shows no cards.
                return data.yoyoVideos.size();
            }
        });
    }
}
