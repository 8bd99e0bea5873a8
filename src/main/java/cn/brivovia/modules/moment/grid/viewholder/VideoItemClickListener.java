/*
 * Passes a grid cell click on to an optional OnItemClickListener, with the clicked view, the bound
 * VideoFlowInfo and the holder's adapter position. When no listener was given, a click does
 * nothing.
 */
package cn.brivovia.modules.moment.grid.viewholder;

import android.view.View;

import cn.brivovia.modules.moment.grid.model.pojo.VideoFlowInfo;
import cn.brivovia.search.widget.OnItemClickListener;

final class VideoItemClickListener implements View.OnClickListener {

    final VideoGridItemViewHolder holder;
    final OnItemClickListener listener;
    final VideoFlowInfo info;

    VideoItemClickListener(VideoGridItemViewHolder holder, OnItemClickListener recyclerViewItemClickListener, VideoFlowInfo videoFlowInfo) {
        this.holder = holder;
        this.listener = recyclerViewItemClickListener;
        this.info = videoFlowInfo;
    }

    @Override
    public final void onClick(View v) {
        if (listener == null) {
            return;
        }
        // The position is read when the click happens, not stored at bind time, so it follows any
        // moves in the adapter made since binding.
        listener.onItemClick(v, info, holder.getAdapterPosition());
    }
}
