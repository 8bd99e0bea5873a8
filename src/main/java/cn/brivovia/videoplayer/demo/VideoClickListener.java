/*
 * Click listener for a row's play button. It shows a toast with the row position and item ID, then
 * asks the shared VideoPlayerManager to play the item inline in the row's video container.
 */
package cn.brivovia.videoplayer.demo;

import android.view.View;
import android.widget.Toast;

import cn.brivovia.videoplayer.VideoPlayerManager;

import java.util.HashMap;

final class VideoClickListener implements View.OnClickListener {

    final PlayerDemoViewHolder holder;

    VideoClickListener(PlayerDemoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Toast.makeText(v.getContext(), "当前点击：" + holder.getLayoutPosition() + " ID:" + holder.videoItem.id, Toast.LENGTH_LONG).show();

        VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance(holder.context);
        // Passes the row's layout position with the item's title and URL, plus mp4, null, false
        // and an empty map for the remaining parameters.
        videoPlayerManager.play(holder.videoContainer, holder.videoItem.title, holder.videoItem.url, "mp4", null, holder.getLayoutPosition(), false, new HashMap<String, String>());
    }
}
