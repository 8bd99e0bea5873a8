/*
 * Shows one related video's title and cover. On a tap it broadcasts notify_playing_video_change
 * with that video and FROM_SOURCE, the same event the player sends at the end of a video. The
 * click listener is installed once, and it reads the bound item only when the tap happens.
 */
package cn.brivovia.moment.videodetail.viewholder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.modules.moment.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.bundle.BundleBuilder;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.moment.videodetail.model.pojo.RelatedVideoSubItemVO;
import cn.brivovia.moment.videodetail.view.video.ResizeVideoView;

import com.norrirel.adapter.viewholder.ItemViewHolder;

/** A video of the related-video strip: its cover and title; a tap plays it on the page. */
public class RelatedVideoSubItemHolder extends ItemViewHolder<RelatedVideoSubItemVO> {

    public static final int LAYOUT_RES_ID = R.layout.layout_related_video_sub_item;

    final NGImageView coverView;
    final TextView titleView;

    public RelatedVideoSubItemHolder(View itemView) {
        super(itemView);
        coverView = (NGImageView) findViewById(R.id.iv_cover);
        titleView = (TextView) findViewById(R.id.tv_video_title);
        // Set once here rather than on bind; getData() is read at click time, so a recycled holder
        // sends whichever item it shows now.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new BundleBuilder().putParcelable("content_detail", getData().contentDetail)
                        .putString("from", ResizeVideoView.FROM_SOURCE).create();
                EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("notify_playing_video_change", args));
            }
        });
    }

    @Override
    public void onBindItemData(RelatedVideoSubItemVO data) {
        super.onBindItemData(data);
        titleView.setText(data.contentDetail.title);
        // A detail without a video sets the title only; the cover view is not touched in that
        // case.
        if (data.contentDetail.video != null) {
            coverView.setImageURL(data.contentDetail.video.cover);
        }
    }
}
