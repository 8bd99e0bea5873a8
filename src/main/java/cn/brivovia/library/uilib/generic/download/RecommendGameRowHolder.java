/*
 * Shows three games side by side inside an expandable recommendation view, with a divider below
 * that is visible only while the row item is marked expanded. The views are built in code, and
 * binding gives each of the three slots its game and statistics. onAttached reports shows once per
 * row item, and reset collapses an open panel for action style 1.
 */
package cn.brivovia.library.uilib.generic.download;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.brivovia.gamemanager.game.base.pojo.Recommend;
import cn.brivovia.gamemanager.home.main.common.ExpandDownloadRecommendView;
import cn.brivovia.gamemanager.home.main.home.view.VerticalGameItemView;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.generic.model.GameRowItem;
import cn.brivovia.library.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

public final class RecommendGameRowHolder extends RecommendBaseHolder<GameRowItem> {

    protected ExpandDownloadRecommendView recommendView;
    /**
     * The root is the LinearLayout passed to super; field initialisers run after the super
     * constructor, so itemView is already set.
     */
    private LinearLayout rootLayout = (LinearLayout) itemView;
    private LinearLayout rowLayout;
    private View divider;

    private List<VerticalGameItemView> gameItemViews;

    /**
     * xml item 中的布局参数 ,三等分,每个占比1
     */
    private LinearLayout.LayoutParams itemLayoutParams;

    public RecommendGameRowHolder(ViewGroup parent, String sourceTag) {
        super(new LinearLayout(parent.getContext()), sourceTag);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        recommendView = new ExpandDownloadRecommendView(itemView.getContext());
        View root = createGameRow();
        recommendView.setContent(root);
        rootLayout.addView(recommendView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        divider = new View(itemView.getContext());
        // The divider spans the full width and is 5 dp tall.
        rootLayout.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeFormatter.dpToPx(itemView.getContext(), 5.0F)));

        itemLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
    }

    private View createGameRow() {
        gameItemViews = new ArrayList<>(3);
        rowLayout = new LinearLayout(itemView.getContext());
        rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 gives each of the three items a third of the row.
        itemLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);

        for (int i = 0; i < 3; i++) {
            VerticalGameItemView itemView = new VerticalGameItemView(this.itemView.getContext());
            itemView.setLayoutParams(itemLayoutParams);
            // Each item view gets its own download listener and a click listener holding its slot
            // index from 0 to 2.
            itemView.downloadButtonListener = new GameRowDownloadListener(this, itemView);
            itemView.setOnClickListener(new GameItemClickListener(this, i));
            rowLayout.addView(itemView);
            gameItemViews.add(itemView);
        }
        return rowLayout;
    }

    @Override
    public final void bindData(GameRowItem rowItem) {
        bindGames(rowItem);
    }

    private void bindGames(GameRowItem rowItem) {
        super.bindData(rowItem);

        divider.setVisibility(rowItem.expanded ? View.VISIBLE : View.GONE);

        DownLoadItemDataWrapper[] games = rowItem.games;
        // All three slots are bound whenever the array is non-empty, so it must hold three
        // wrappers; a null or empty array leaves the views as they were.
        if (games != null && games.length != 0) {
            for (int i = 0; i < 3; i++) {
                gameItemViews.get(i).bindData(games[i]);
                StatInfo statInfo = new StatInfo();
                // The stat tag joins the source tag and column id with an underscore, so tag
                // "home" and column 12 give "home_12".
                statInfo.a1 = sourceTag + "_" + data.columnId;

                Recommend recommend = gameItemViews.get(i).dataWrapper.getGame().recommend;
                String recId = recommend == null ? "" : recommend.recId;
                gameItemViews.get(i).bindStat(false, statInfo, recId, games[i].getGameId());
            }

        }
    }

    @Override
    public final void onAttached() {
        super.onAttached();
        // The loaded flag lives on the row item, so shows are reported once per item even when the
        // view reattaches or the holder is reused.
        if ((!data.loaded)) {
            data.loaded = true;
            for (VerticalGameItemView verticalGameItemView : gameItemViews) {
                reportRecommendShow(verticalGameItemView.dataWrapper);
            }
        }
    }

    @Override
    public final void reset() {
        super.reset();
        // Only action style 1 expands the panel, so only then is it collapsed when the view
        // detaches.
        if (data.style.getActionStyle() == 1
                && recommendView.isExpanded()) {
            recommendView.collapse();
        }
    }
}
