/*
 * View holder for a short-video card. It binds a preview image, uploader avatar, description and
 * like count, and wires a YoyoVideoClickListener. It also reports exposure and show stats, which
 * are sent only once itemData is non-null. Image options are built once in the constructor and
 * reused on every bind, and only the item at the top position gets an animated preview.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial.sub;

import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo.YoyoVideo;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.DisplayOptionsFactory;
import cn.brivovia.library.imageloader.ImageLoader;
import cn.brivovia.library.imageloader.NGGifAnimatedImageView;
import cn.brivovia.library.imageloader.RoundedCornerDisplayer;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.generic.RTRoundImageView;
import cn.brivovia.library.util.DensityUtil;

import java.util.HashMap;

public class YoyoVideoViewHolder extends SubItemViewHolder {

    private final NGGifAnimatedImageView bgView;
    private final RTRoundImageView userLogoView;
    private final TextView descView;
    private final TextView likeCountView;
    private ImageLoader.DisplayOptions previewOptions, logoOptions;
    private boolean isTopItem = false;

    public YoyoVideoViewHolder(View itemView) {
        super(itemView);

        bgView = (NGGifAnimatedImageView) findViewById(R.id.iv_bg);
        userLogoView = (RTRoundImageView) findViewById(R.id.iv_user_logo);
        descView = (TextView) findViewById(R.id.tv_video_desc);
        likeCountView = (TextView) findViewById(R.id.tv_like_count);

        // The same drawable is passed for all three image states.
        logoOptions = DisplayOptionsFactory.getAvatarImageOptions(
                R.drawable.icon_my_face,
                R.drawable.icon_my_face,
                R.drawable.icon_my_face);
        // Preview corners are rounded by 5 dp, converted to pixels for this screen, on all four
        // corners. The same rounded background shows while loading, on failure and as the stub.
        int dp5 = DensityUtil.dpToPx(itemView.getContext(), 5.0F);
        ImageLoader.DisplayOptions optionsBuilder = new ImageLoader.DisplayOptions();
        optionsBuilder.cacheOnDisk = true;
        optionsBuilder.considerExif = true;
        optionsBuilder.loadingResId = R.drawable.corner_bg_f5f5f5_5;
        optionsBuilder.failResId = R.drawable.corner_bg_f5f5f5_5;
        optionsBuilder.stubResId = R.drawable.corner_bg_f5f5f5_5;
        optionsBuilder.displayer = new RoundedCornerDisplayer(dp5, dp5, dp5, dp5);
        previewOptions = optionsBuilder;
    }

    @Override
    public final void bindData(final Object data) {
        final YoyoVideo dataEntity = (YoyoVideo) data;
        super.bindData(dataEntity);
        // The flag is reset first so a recycled holder does not keep it from an earlier top item;
        // a position of 0, or any negative value, marks the top.
        isTopItem = false;
        if (getAdapterPosition() <= 0) {
            isTopItem = true;
        }
        // The flag is set before loadImage, so the load already sees it for this card.
        bgView.animated = isTopItem;
        bgView.loadImage(dataEntity.previewUrl, previewOptions, true);
        bgView.setVisibility(View.VISIBLE);
        userLogoView.loadImageUrl(dataEntity.logoUrl, logoOptions);
        descView.setText(dataEntity.feedDesc);
        likeCountView.setText(String.valueOf(dataEntity.likeCount));
        // A new listener is attached on each bind, so clicks use the current item.
        itemView.setOnClickListener(new YoyoVideoClickListener(this, dataEntity));
    }

    @Override
    public final void onExposure() {
        // Exposure is skipped until an item has been bound; the stat carries the position, then
        // the feedId.
        if (this.itemData != null) {
            StatTracker.getInstance().addStat("xsp_tg_show", "sy_yyxsp", String.valueOf(getAdapterPosition()), String.valueOf(((YoyoVideo) this.itemData).feedId));
        }
    }

    @Override
    public final void onShow() {
        // super.onShow runs before the stat. The k1–k3 params match those sent on click, so at
        // position 0, k1 is "0".
        super.onShow();
        if (this.itemData != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("k1", String.valueOf(getAdapterPosition()));
            params.put("k2", "NONE");
            params.put("k3", String.valueOf(((YoyoVideo) this.itemData).topIcId));
            StatTracker.getInstance().addStat("block_show", "sy_yyxspzb", String.valueOf(((YoyoVideo) this.itemData).feedId), "", params);
        }
    }
}
