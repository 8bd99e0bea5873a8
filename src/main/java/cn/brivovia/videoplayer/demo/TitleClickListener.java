/*
 * Click listener for a row title that starts PlayerActivity from the row's context. The bound
 * item's title and URL are passed as the videoTitle and videoUrl extras.
 */
package cn.brivovia.videoplayer.demo;

import android.content.Intent;
import android.view.View;

import cn.brivovia.videoplayer.activity.PlayerActivity;

final class TitleClickListener implements View.OnClickListener {

    final PlayerDemoViewHolder holder;

    TitleClickListener(PlayerDemoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(holder.itemView.getContext(), PlayerActivity.class);
        intent.putExtra("videoTitle", holder.videoItem.title);
        intent.putExtra("videoUrl", holder.videoItem.url);
        holder.itemView.getContext().startActivity(intent);
    }

}
