/*
 * Binds the recommendation-entrance cell by making its whole item view call the click listener the
 * adapter passes in.
 */
package cn.brivovia.moment.videodetail.viewholder;

import android.view.View;

import cn.brivovia.gamemanager.modules.moment.R;
import cn.brivovia.moment.videodetail.model.pojo.RelatedVideoSubItemVO;

import com.norrirel.adapter.viewholder.ItemViewHolder;

/** The strip's last cell when no related videos are left: a tap shows recommended videos. */
public class RelatedVideoRecommendSubItemHolder extends ItemViewHolder<RelatedVideoSubItemVO> {

    public static final int LAYOUT_RES_ID = R.layout.layout_related_video_rec_entrance;

    public RelatedVideoRecommendSubItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindItemEvent(RelatedVideoSubItemVO data, Object listener) {
        // The listener object must be a View.OnClickListener or the cast throws; it is set again
        // on every bind, so a reused holder takes the newest one.
        itemView.setOnClickListener((View.OnClickListener) listener);
    }
}
