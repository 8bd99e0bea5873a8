/*
 * Shows the recommended-games panel as cards instead of rows. The constructor appends a horizontal
 * card list, showGames is emptied so the base bind draws no rows, and each bind sets a new adapter
 * whose count and items read data.getGameList() directly. Each card is a VerticalGameItemView
 * wrapped in a RecommendViewHolder, which handles its own clicks.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.home.index.model.pojo.commercial.RecommendGameData;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.BasePanelViewHolder;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial.sub.RecommendViewHolder;
import cn.brivovia.gamemanager.home.main.home.view.VerticalGameItemView;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.List;

/**
 * 首页-推荐游戏 (type 5): the panel's title, then its games as cards in a horizontal list.
 */
public final class IndexRecommendViewHolder extends BasePanelViewHolder<RecommendGameData> {

    /**
     * Added by addCardList, so it sits after the empty row container.
     */
    public final RecyclerView gameList;

    public IndexRecommendViewHolder(ViewGroup parent) {
        super(parent);
        // Runs after the base constructor, so the list is appended below the title and rows.
        gameList = addCardList();
    }

    /** The games show as the cards below, not as rows. */
    @Override
    protected void showGames(List<DownLoadItemDataWrapper> games) {
    }

    @Override
    public void bindData(final RecommendGameData data) {
        // super.bindData still sets the title and calls showGames, which draws nothing here.
        super.bindData(data);
        // A new adapter on every bind; it reads data's list live, so that list must not change
        // without the adapter being notified.
        gameList.setAdapter(new RecyclerView.Adapter<RecommendViewHolder>() {
            @Override
            public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecommendViewHolder(new VerticalGameItemView(parent.getContext()));
            }

            @Override
            public void onBindViewHolder(RecommendViewHolder holder, int position) {
                holder.bindData(data.getGameList().get(position));
            }

            @Override
            public int getItemCount() {
                // An empty list shows no cards; a null list throws here.
                return data.getGameList().size();
            }
        });
    }
}
