/*
 * Shows a title and a loading state, then sends one request for the column named in the arguments,
 * within its scene and recommend context. The answer goes to ColumnRecommendRequestListener, which
 * gets this fragment and so can reach its state view and game adapter. Rows are
 * HorizontalGameItemView instances; each one wraps its game for download handling when bound, and
 * only the download button reacts to taps.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.download.DownloadHelper;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.home.index.model.pojo.RecommendContext;
import cn.brivovia.gamemanager.home.index.model.pojo.RecommendPage;
import cn.brivovia.gamemanager.home.index.model.request.RecommendColumnRequest;
import cn.brivovia.gamemanager.home.main.home.HomeDownloadButtonHelper;
import cn.brivovia.gamemanager.home.main.home.view.HorizontalGameItemView;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.ui.BaseFragment;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.recyclerview.BaseViewHolder;
import cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter;
import cn.brivovia.library.uilib.adapter.toolbar.SubToolBar;

import java.util.List;

/**
 * A recommended column in full ("more" of a column): the column's games of its scene, as rows
 * with download buttons.
 */
public class ColumnRecommendMoreFragment extends BaseFragment {

    NGStateView stateView;
    GameAdapter gameAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_column_more, container, false);
        // Without arguments an empty Bundle is used, so the lookups below return null or their
        // defaults instead of failing.
        Bundle args = getBundleArguments() == null ? new Bundle() : getBundleArguments();
        ((SubToolBar) view.findViewById(R.id.header_bar)).setTitle(args.getString("param_title"));
        stateView = (NGStateView) view.findViewById(R.id.ng_state_view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        gameAdapter = new GameAdapter(getContext());
        recyclerView.setAdapter(gameAdapter);
        stateView.showLoadingState();
        // The page size comes from "size" and falls back to 20 when the arguments carry none.
        RecommendPage page = new RecommendPage(1, args.getString("columnId"), 1, args.getInt("size", 20));
        RecommendContext context = args.getParcelable("recommend_context");
        RequestManager.getInstance().sendRequest(new RecommendColumnRequest(page, args.getString("sceneId"), context),
                new ColumnRecommendRequestListener(this));
        return view;
    }

    /** The column's games, one row each. */
    static final class GameAdapter extends LoadMoreAdapter<Game> {

        GameAdapter(Context context) {
            // No load-more view is set here, so the adapter shows only what the column request
            // supplies.
            super(context, null);
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new GameViewHolder(new HorizontalGameItemView(parent.getContext()));
        }
    }

    static final class GameViewHolder extends BaseViewHolder<Game> implements View.OnClickListener {
        final HorizontalGameItemView gameView;
        DownLoadItemDataWrapper item;

        GameViewHolder(HorizontalGameItemView gameView) {
            super(gameView);
            this.gameView = gameView;
            // Only the download button listens for taps; a tap anywhere else on the row does
            // nothing here.
            gameView.downloadButton.setOnClickListener(this);
        }

        @Override
        public void bindData(Game game) {
            super.bindData(game);
            // A new wrapper is made on each bind, so a click always works on the game bound last,
            // not on one from an earlier position.
            item = DownLoadItemDataWrapper.wrapper(game);
            // The download state is synced before the view binds, so the button shows whether the
            // game is downloading, paused or installed from its first frame.
            DownloadHelper.syncDownloadState(item);
            gameView.bindData(item, false, getAdapterPosition());
        }

        @Override
        public void onClick(View view) {
            // The click goes to the shared home download helper along with the button, the current
            // wrapper and the fixed tag "lmgd".
            HomeDownloadButtonHelper.handleClick(view, item, "lmgd", "", "", view.getContext());
        }
    }
}
