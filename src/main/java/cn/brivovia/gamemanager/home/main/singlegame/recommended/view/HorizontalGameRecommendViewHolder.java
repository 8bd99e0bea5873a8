/*
 * Shows a recommend block as one horizontal row of at most four VerticalGameItemView cells.
 * bindData reuses cells, creating or hiding them as the game count changes, then binds each game,
 * logs ad exposures and attaches click and download listeners. The cells sit in itemViews, which
 * GameListRefreshCallback and DownloadButtonActionListener read back through this holder. Each
 * event-center message goes to loadData, which hands it to HomeDataLoader with a callback that
 * rebinds the cells.
 */
package cn.brivovia.gamemanager.home.main.singlegame.recommended.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.brivovia.gamemanager.download.PayGameManager;
import cn.brivovia.gamemanager.home.main.common.HomeExposureRegistry;
import cn.brivovia.gamemanager.home.main.common.data.loader.HomeDataLoader;
import cn.brivovia.gamemanager.home.main.home.view.VerticalGameItemView;
import cn.brivovia.gamemanager.home.main.singlegame.recommended.model.SingleGameRecommendBlockData;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;
import java.util.List;

public final class HorizontalGameRecommendViewHolder extends RecommendBlockViewHolder implements EventListener {
    /**
     * Cell i shows game i of mGameList. The list only grows: surplus cells stay here, hidden.
     */
    List<VerticalGameItemView> itemViews = new ArrayList();
    /**
     * Width 0 with weight 1 splits the row evenly among the visible item views, and the
     * height wraps the content. This one params object is shared by every item view.
     */
    private LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

    public HorizontalGameRecommendViewHolder(ViewGroup viewGroup) {
        super(viewGroup, true);
        // A horizontal container is what lets the weighted, zero-width cells share the row's
        // width.
        container.setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override // cn.brivovia.gamemanager.home.main.singlegame.recommended.view.RecommendBlockViewHolder
    public final void bindData(SingleGameRecommendBlockData singleGameRecommendBlockData) {
        super.bindData(singleGameRecommendBlockData);
        if (singleGameRecommendBlockData != null) {
            // Capped at four, so a block with 6 games shows games 0 to 3 only.
            int min = singleGameRecommendBlockData.mGameList.size() > 4 ? 4 : singleGameRecommendBlockData.mGameList.size();
            int size = this.itemViews.size();
            // Example: 3 games and 4 existing cells give shared 3, total 4, grow false, so cells 0
            // to 2 are rebound and cell 3 is hidden. 4 games and 2 cells give shared 2, total 4,
            // grow true, so cells 2 and 3 are created.
            int shared = min < size ? min : size;
            int total = min > size ? min : size;
            boolean grow = min > size;
            // Reuse the existing item views; add new ones or hide the surplus as the game count changes.
            for (int index = 0; index < total; index++) {
                if (index >= shared) {
                    if (!grow) {
                        // A GONE view takes no width. Hidden views stay in
                        // itemViews for later reuse.
                        this.itemViews.get(index).setVisibility(View.GONE);
                        continue;
                    } else {
                        VerticalGameItemView verticalGameItemView = new VerticalGameItemView(this.itemView.getContext());
                        verticalGameItemView.setLayoutParams(this.itemLayoutParams);
                        // The download listener is attached only once, when the cell is created.
                        // It reads the owner's recommendHelper at click time, so a reused cell
                        // keeps working without a new listener.
                        verticalGameItemView.downloadButtonListener = new DownloadButtonActionListener(this);
                        container.addView(verticalGameItemView);
                        this.itemViews.add(verticalGameItemView);
                    }
                }
                DownLoadItemDataWrapper downLoadItemDataWrapper = singleGameRecommendBlockData.mGameList.get(index);
                // This is needed because a reused view may have been hidden by
                // an earlier binding.
                this.itemViews.get(index).setVisibility(View.VISIBLE);
                // Pay status is refreshed on the wrapper before the cell is bound to it.
                PayGameManager.getInstance().updatePayStatus(downLoadItemDataWrapper);
                this.itemViews.get(index).bindData(downLoadItemDataWrapper);
                // An "ad_show" entry is logged on every bind of an ad block, including rebinds of
                // reused cells.
                if (this.blockData.sourceType == 1) {
                    StatTracker.getInstance().addStat("ad_show", "dj_" + this.blockData.stat, downLoadItemDataWrapper.getGameIdStr(), "", (downLoadItemDataWrapper.getGame().adm == null ? "" : new StringBuilder().append(downLoadItemDataWrapper.getGame().adm.admId).toString()) + "", this.blockData.statId);
                }
                // A new click listener is set on every bind, so a reused cell opens the game it
                // shows now rather than an earlier one.
                this.itemViews.get(index).setOnClickListener(new GameItemClickListener(this, downLoadItemDataWrapper));
                StatInfo statInfo = new StatInfo();
                statInfo.a1 = "dj_" + this.blockData.stat;
                VerticalGameItemView gameItemView = this.itemViews.get(index);
                HomeExposureRegistry.registerItem(gameItemView);
                HomeExposureRegistry.registerStat(gameItemView);
                // The cell's stat carries the "dj_" tag plus the block's stat, the same tag the
                // click listener uses.
                gameItemView.bindStat(false, statInfo, "", 0);
            }
        }
    }

    @Override // cn.brivovia.genericframework.basic.EventListener
    public final void onNotify(EventMessage eventMessage) {
        // Every message is passed on to loadData without checking its name.
        loadData(eventMessage);
    }

    @Override // cn.brivovia.gamemanager.home.main.singlegame.recommended.view.RecommendBlockViewHolder
    protected final void loadData(EventMessage eventMessage) {
        // A new callback is made for each event; it rebinds the cells by index after
        // HomeDataLoader handles the block's game list.
        HomeDataLoader.getInstance().handleEvent(eventMessage, this.blockData.mGameList, new GameListRefreshCallback(this));
    }
}
