/*
 * Builds a panel holder for each panel type and falls back to a plain panel holder for any other
 * type. Pages are added through appendItems, and autoNotify decides whether they go through the
 * adapter's own addAll or straight into dataList.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.content.Context;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.home.index.model.pojo.panel.AbsPanelData;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.BannerViewHolder;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.BasePanelViewHolder;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.IndexGameAdViewHolder;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.IndexGameRankViewHolder;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.IndexNewGameReserveViewHolder;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.NewGameRecommendViewHolder;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial.IndexRecommendViewHolder;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial.IndexReserveV2ViewHolder;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial.IndexYoyoViewHolder;
import cn.brivovia.library.uilib.adapter.recyclerview.BaseViewHolder;
import cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter;

import java.util.List;

/**
 * The home feed's panels. While autoNotify is off, appended panels are not announced; the caller
 * announces them once.
 */
final class HomeIndexAdapter extends LoadMoreAdapter<AbsPanelData> {

    /**
     * On by default; when it is off, the caller has to announce the new panels itself, or the list
     * will not show them.
     */
    boolean autoNotify = true;

    HomeIndexAdapter(Context context) {
        super(context, null);
    }

    /** The view type is the panel type, which picks the panel's holder. */
    @Override
    public int getItemType(int position) {
        return getItem(position).panelType;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Panel type 9, for example, becomes an IndexGameRankViewHolder; each listed type has its
        // own holder.
        switch (viewType) {
            case 1:
                return new BannerViewHolder(parent);
            case 4:
                return new IndexNewGameReserveViewHolder(parent);
            case 5:
                return new IndexRecommendViewHolder(parent);
            case 9:
                return new IndexGameRankViewHolder(parent);
            case 10:
                return new IndexGameAdViewHolder(parent);
            case 27:
                return new IndexReserveV2ViewHolder(parent);
            case 30:
                return new IndexYoyoViewHolder(parent);
            case 34:
                return new NewGameRecommendViewHolder(parent);
            default:
                // Any panel type not listed still gets a holder, so a new type from the server
                // shows as a plain panel.
                return new BasePanelViewHolder<AbsPanelData>(parent);
        }
    }

    void appendItems(List<AbsPanelData> items) {
        if (autoNotify) {
            // Goes through the adapter's own append, which also announces the change.
            addAll(items);
        } else if (items != null) {
            // A null page is skipped when notification is off; otherwise the panels go straight
            // into the backing list and nothing is announced.
            dataList.addAll(items);
            // The load-more footer is armed as addAll arms it, so scrolling to it loads the next page.
            restoreLoadMore();
        }
    }

    /**
     * Puts the loading footer back after a failed next page, so scrolling to the end asks for it
     * again.
     */
    void retryLoadMore() {
        restoreLoadMore();
    }
}
