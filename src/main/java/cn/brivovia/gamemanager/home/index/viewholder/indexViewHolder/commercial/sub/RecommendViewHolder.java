/*
 * Binds one recommended game's card. Each bind shows the recommend's wrapper in the card view,
 * sets a click listener for the card, and wires the download button to call the holder's single
 * callback around HomeDownloadButtonHelper.handleClick. The callback is created once per holder
 * and kept across binds.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial.sub;

import android.view.View;

import cn.brivovia.gamemanager.game.view.DownloadButtonCallback;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo.IndexRecommend;
import cn.brivovia.gamemanager.home.main.home.HomeDownloadButtonHelper;
import cn.brivovia.gamemanager.home.main.home.view.VerticalGameItemView;

/**
 * A recommended game's card in the feed: a tap opens the game, its button downloads it.
 */
public class RecommendViewHolder extends SubItemViewHolder {

    final VerticalGameItemView gameView;
    /**
     * Created once per holder, so every game bound to this holder shares it.
     */
    final DownloadButtonCallback downloadCallback = new RecommendDownloadCallback(this);

    public RecommendViewHolder(VerticalGameItemView itemView) {
        super(itemView);
        gameView = itemView;
    }

    @Override
    public final void bindData(Object data) {
        // Throws if data is not an IndexRecommend.
        final IndexRecommend recommend = (IndexRecommend) data;
        super.bindData(recommend);
        gameView.bindData(recommend.downLoadItemDataWrapper);
        itemView.setOnClickListener(new RecommendClickListener(this, recommend));
        gameView.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback hears of the click before handleClick runs.
                downloadCallback.onDownloadClick(recommend.downLoadItemDataWrapper);
                HomeDownloadButtonHelper.handleClick(view, recommend.downLoadItemDataWrapper, recommend.getStatA1(), "", "", view.getContext());
                // Read right after handleClick returns: true only if the wrapper then has a
                // download record.
                downloadCallback.onDownloadResult(recommend.downLoadItemDataWrapper.getDownloadRecord() != null);
            }
        });
    }
}
