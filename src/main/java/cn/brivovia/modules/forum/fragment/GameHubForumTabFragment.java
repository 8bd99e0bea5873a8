/*
 * Lists the boards the user visited recently in a four-column grid. A single request, built from
 * the recent-visits record, loads them. This fragment is its own callback, and both the success
 * and the error path set the state view and end any pull refresh. The first load runs when the
 * view is first built; retry, a tap on the empty page and pull to refresh go through their own
 * listeners.
 */
package cn.brivovia.modules.forum.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cn.brivovia.gamemanager.BrivoviaBizFragment;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.modules.forum.helper.ForumFormatter;
import cn.brivovia.modules.forum.helper.RecentForumVisits;
import cn.brivovia.modules.forum.model.pojo.RecentlyViewedForumItem;
import cn.brivovia.modules.forum.request.RecentForumsRequest;
import cn.brivovia.modules.forum.view.RecentlyViewedForumAdapter;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 论坛 tab: the boards the user goes to (the last ten visited), four to a row; a tap opens the
 * board's home. Pull to refresh, retry on error; a tap on the empty page loads again.
 */
public class GameHubForumTabFragment extends BrivoviaBizFragment implements RequestManager.ResultCallback {

    RecyclerView contentView;
    PtrFrameLayout refreshLayout;
    RecentlyViewedForumAdapter adapter;
    /**
     * stopRefreshing completes the pull only while this is true, then clears it.
     */
    boolean refreshing;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree and first request exist only on the first call; later calls reuse them.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.game_hub_forum_tab, container, false);
            stateView = (NGStateView) rootView.findViewById(R.id.game_hub_forum_state);
            stateView.setOnErrorToRetryClickListener(new GameHubRefreshClickListener(this));
            stateView.getEmptyStateView().setOnClickListener(new GameHubForumTabClickListener(this));
            contentView = (RecyclerView) rootView.findViewById(R.id.game_hub_forum_list);
            // Four boards to a row.
            contentView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            adapter = new RecentlyViewedForumAdapter(getContext());
            // The adapter hands back a plain item, which is cast to its visit type; the board
            // opens with the source "lt".
            adapter.listener = item -> {
                RecentlyViewedForumItem forum = (RecentlyViewedForumItem) item;
                ForumFormatter.openForum(forum.fid, forum.gameId, "lt");
            };
            contentView.setAdapter(adapter);
            refreshLayout = (PtrFrameLayout) rootView.findViewById(R.id.game_hub_forum_ptr);
            refreshLayout.setPtrHandler(new GameHubForumPtrHandler(this));
            // The loading page shows until the request answers.
            stateView.setState(NGStateView.ContentState.LOADING);
            requestData();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    void requestData() {
        // The whole recent-visits record, as its string form, is the request's input.
        RequestManager.getInstance().sendRequest(new RecentForumsRequest(RecentForumVisits.getInstance().toString()), this);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // May be null; the adapter then holds null, and the empty page is shown below.
        List<RecentlyViewedForumItem> forums = resultData.getParcelableArrayList("result");
        adapter.items = forums;
        adapter.notifyDataSetChanged();
        // Both a missing list and an empty one show the empty page with its message.
        if (forums == null || forums.isEmpty()) {
            stateView.setState(NGStateView.ContentState.EMPTY, getString(R.string.game_hub_forum_empty));
        } else {
            stateView.setState(NGStateView.ContentState.CONTENT);
        }
        stopRefreshing();
    }

    @Override
    public void onRequestError(Request request, Bundle resultData, int errorCode, int errorType, String message) {
        // Any error shows the retry page; the adapter keeps whatever it held before.
        stateView.setState(NGStateView.ContentState.ERROR);
        stopRefreshing();
    }

    /** Ends a pull refresh (the page clears its own refreshing flag). */
    void stopRefreshing() {
        if (refreshing) {
            // Completes the pull only if one was running, so a first load or a retry does not
            // touch the pull layout.
            refreshLayout.refreshComplete();
        }
        refreshing = false;
    }
}
