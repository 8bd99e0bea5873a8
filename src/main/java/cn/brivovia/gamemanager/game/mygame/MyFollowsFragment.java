/*
 * Shows the signed-in user's followed games, followed by pages of recommended columns, in one
 * RecyclerView. reloadData fills dataList from GameFollowManager, resets paging to page 1 and
 * fetches the first column page through onLoadMore; each reply goes to FollowsRequestListener.
 * addUpdateColumn then installs loading and error footers so the adapter calls onLoadMore as the
 * list scrolls. Signed out, the state view offers a login instead.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.BizSubFragmentWraper;
import cn.brivovia.gamemanager.game.follow.model.InterestedGame;
import cn.brivovia.gamemanager.home.index.model.pojo.RecommendContext;
import cn.brivovia.gamemanager.home.index.model.pojo.RecommendPage;
import cn.brivovia.gamemanager.home.index.model.request.RecommendColumnRequest;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.recyclerview.FooterTextView;
import cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter;
import cn.brivovia.library.uilib.generic.model.RecommendItem;
import cn.brivovia.modules.account.AccountSession;
import cn.elravo.svg.SvgFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注 (My Games, tab 2): the games the signed-in account follows, then pages of recommended
 * columns under them. Signed out, it asks for a login.
 */
public class MyFollowsFragment extends BizSubFragmentWraper implements LoadMoreAdapter.LoadMoreListener {

    MyGameListAdapter adapter;
    /**
     * The adapter was given this same list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    final List<RecommendItem> dataList = new ArrayList<>();
    /** The page of recommended columns to ask for next; page 1 is the "update" column. */
    RecommendPage columnPageInfo;
    /**
     * Paging context sent with every column request; currentPage is set to "wddy" on each reload.
     */
    RecommendContext pageInfo;

    @Override
    protected void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_my_follows);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyGameListAdapter(getContext(), dataList, "wddy", false);
        recyclerView.setAdapter(adapter);
        mStateView.setOnErrorToRetryClickListener(new FollowsRetryClickListener(this));
        reloadData();
    }

    /** Shows the followed games again and asks for the recommended columns from page 1. */
    final void reloadData() {
        // Nothing is loaded while signed out; the login state stays until reloadData runs again.
        if (!AccountSession.getInstance().isLogin()) {
            String title = getString(R.string.login);
            mStateView.showLoginState(getString(R.string.my_follows_login_tips), title,
                    SvgFactory.getDrawable(R.raw.ng_blankpage_login_img), new FollowsLoginClickListener(this, title));
            return;
        }
        // Clearing first drops whatever the list held before, so a reload does not duplicate rows.
        dataList.clear();
        // The account's ucid is turned into a string to match the follow store's string ids.
        for (InterestedGame game : GameFollowManager.getInstance().getFollowedGamesOfUcId(String.valueOf(AccountSession.getUcid()))) {
            MyGameItem item = new MyGameItem();
            item.interestedGame = game;
            dataList.add(item);
        }
        adapter.notifyDataSetChanged();
        // A fresh RecommendPage restarts paging at page 1, the update column.
        columnPageInfo = new RecommendPage(1, "", 5, 3);
        pageInfo = new RecommendContext();
        pageInfo.currentPage = "wddy";
        // Fetches the first column page right after the followed games are shown.
        onLoadMore();
    }

    /** The first page of recommended columns is in: the list now loads more pages as it scrolls. */
    final void addUpdateColumn() {
        FooterTextView loadingView = new FooterTextView(getContext());
        loadingView.setText(R.string.drop_down_list_footer_loading_text);
        FooterTextView errorView = new FooterTextView(getContext());
        errorView.setText(R.string.network_load_err_click);
        // Tapping the error footer is handled by FollowsRefreshClickListener.
        errorView.setOnClickListener(new FollowsRefreshClickListener(this));
        // Setting the load-more view with this listener is what enables paging on scroll.
        adapter.setLoadMoreView(loadingView, this);
        adapter.setErrorView(errorView);
    }

    final void setViewState(NGStateView.ContentState state) {
        mStateView.setState(state);
    }

    @Override
    public final void onLoadMore() {
        // Each call asks for the page held in columnPageInfo under the "9app_my_follows" key with
        // the current pageInfo.
        RequestManager.getInstance().sendRequest(new RecommendColumnRequest(columnPageInfo, "9app_my_follows", pageInfo),
                new FollowsRequestListener(this));
    }
}
