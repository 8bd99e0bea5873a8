/*
 * Shows an ad panel: the base panel's title and game rows, with the ad image inserted between
 * them. The image is created once per holder, and each bind reloads it from the data's imageUrl
 * after the base class has set the title and rows.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.brivovia.gamemanager.home.index.model.pojo.panel.PanelGameAd;
import cn.brivovia.gamemanager.home.main.home.view.util.DimensionUtils;
import cn.brivovia.library.imageloader.NGImageView;

/**
 * 首页-游戏广告: the ad's image above the advertised games, each with its download button.
 */
public final class IndexGameAdViewHolder extends BasePanelViewHolder<PanelGameAd> {

    /**
     * Inserted at index 1, so the children run title, image, then the game rows.
     */
    public final NGImageView adImageView;

    public IndexGameAdViewHolder(ViewGroup parent) {
        super(parent);
        adImageView = new NGImageView(parent.getContext());
        ((LinearLayout) itemView).addView(adImageView, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(120)));
    }

    @Override
    public void bindData(PanelGameAd data) {
        super.bindData(data);
        // Runs after super.bindData, so the image follows the same data as the title and rows.
        adImageView.loadDefault(data.imageUrl, 0, 0);
    }
}
