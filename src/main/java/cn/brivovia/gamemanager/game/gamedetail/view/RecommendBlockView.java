/*
 * Recommendation block for a game detail page, with a title, a "more" link and a row of four game
 * item views. The item views are built once in the constructor and reused on every setGames call.
 * Download clicks on an item go to itemListener through ItemClickForwarder, item taps open the
 * game's detail page through RecommendItemClickListener, and MoreClickListener handles the "more"
 * link. Exposure stats for the current games are sent once, on the first attach to a window.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.base.pojo.RecommendColumn;
import cn.brivovia.gamemanager.home.main.home.view.config.ItemViewConfig;
import cn.brivovia.gamemanager.home.main.home.view.VerticalGameItemView;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;
import java.util.List;

public final class RecommendBlockView extends LinearLayout {
    private boolean attached = false;
    public RecommendColumn column;
    private LinearLayout container;
    public String gameId;
    /**
     * Holds the last non-empty list passed to setGames, which is read when the view is first
     * attached.
     */
    private List<Game> games = null;
    public VerticalGameItemView.DownloadButtonListener itemListener;
    private LayoutParams itemLayoutParams;
    private List<VerticalGameItemView> itemViews = new ArrayList<>();
    public OnClickListener moreClickListener;
    public TextView moreView;
    /**
     * Item config handed to each of the four item views when they are created.
     */
    private ItemViewConfig recommendContext;
    public TextView titleView;

    public RecommendBlockView(Context context, ItemViewConfig fVar) {
        super(context);
        this.recommendContext = fVar;
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_game_detail_freeblock, this, true);
        setOrientation(LinearLayout.VERTICAL);
        this.container = (LinearLayout) findViewById(R.id.container);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.moreView = (TextView) findViewById(R.id.tv_more);
        // Width 0 with weight 1 splits the row into four equal columns.
        this.itemLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        for (int i = 0; i < 4; i++) {
            VerticalGameItemView verticalGameItemView = new VerticalGameItemView(getContext());
            verticalGameItemView.setLayoutParams(this.itemLayoutParams);
            verticalGameItemView.downloadButtonListener = new ItemClickForwarder(this);
            verticalGameItemView.itemConfig = this.recommendContext;
            this.container.addView(verticalGameItemView);
            this.itemViews.add(verticalGameItemView);
        }
        this.moreView.setOnClickListener(new MoreClickListener(this));
    }

    /**
     * The column must be set before this call, because its id is read for every game bound.
     */
    public final void setGames(List<Game> list) {
        // A null or empty list hides the whole row and returns before games is replaced.
        if (list == null || list.size() == 0) {
            this.container.setVisibility(View.GONE);
            return;
        }
        this.games = list;
        this.container.setVisibility(View.VISIBLE);
        // Four slots; slots without a game stay invisible
        for (int i = 0; i < 4; i++) {
            Game game;
            if (i < list.size()) {
                game = list.get(i);
            } else {
                game = null;
            }
            if (game != null) {
                DownLoadItemDataWrapper downLoadItemDataWrapper = DownLoadItemDataWrapper.wrapper(game);
                VerticalGameItemView verticalGameItemView = this.itemViews.get(i);
                verticalGameItemView.setVisibility(View.VISIBLE);
                verticalGameItemView.bindData(downLoadItemDataWrapper);
                verticalGameItemView.setOnClickListener(new RecommendItemClickListener(this, downLoadItemDataWrapper, game));
                StatInfo statInfo = new StatInfo();
                // Each item's stat carries the column id, the game's recommend id and its game id.
                statInfo.a1 = "zq_tj_" + this.column.getColumnId();
                statInfo.recId = game.recommend.recId;
                verticalGameItemView.bindStat(false, statInfo, null, game.getGameId());
            } else {
                // INVISIBLE rather than GONE keeps an empty slot's space. With two games, the two
                // bound items still take a quarter of the row each and slots 2 and 3 stay blank.
                // Games past the fourth are ignored.
                this.itemViews.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The attached flag is never reset. Detaching and reattaching sends no more show stats,
        // and games set after the first attach are not reported here.
        if (!this.attached) {
            this.attached = true;
            if (this.games != null && this.games.size() > 0) {
                for (Game game : this.games) {
                    StatTracker.getInstance().addStat("recsys_show", game.recommend.recId);
                }
            }
        }
    }
}
