/*
 * Shows recommended games for the current game in the detail page's related tab. onCreateView
 * builds a list with a divider header and a RecommendColumnAdapter, and fills statInfo with the
 * page name and game id. It then calls refreshList, which shows the loading state and sends a
 * RecommendColumnRequest. The request callback and retry listener receive this fragment; through
 * setDataLoaded and refreshStateView they choose between the empty and content states.
 * loadListener is the hook outside code sets to hear load results.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import cn.brivovia.framework.adapter.BaseFragmentWrapper;
import cn.brivovia.gamemanager.home.index.model.pojo.RecommendContext;
import cn.brivovia.gamemanager.home.index.model.pojo.RecommendPage;
import cn.brivovia.gamemanager.home.index.model.request.RecommendColumnRequest;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.generic.download.RecommendColumnAdapter;
import cn.brivovia.library.uilib.generic.model.RecommendItem;

/** The related-games tab: recommendation columns for the game, a page at a time. */
public class RecommendGameFragment extends BaseFragmentWrapper {
    /**
     * The same scene is given to the adapter and to every request, so the list and its requests
     * match.
     */
    private static final String SCENE = "9app_gamezone_related";

    /** Hears when a load ends, e.g. to finish the page's pull-to-refresh. */
    public interface LoadListener {
        void onLoadComplete();

        void onLoadFailed(String message);
    }

    RecommendPage requestParams;
    RecommendContext statInfo;
    RecommendColumnAdapter adapter;
    LoadListener loadListener;
    /**
     * Until it is set true through setDataLoaded, refreshStateView never shows the empty state.
     */
    private boolean dataLoaded;

    static void setDataLoaded(RecommendGameFragment fragment, boolean loaded) {
        fragment.dataLoaded = loaded;
    }

    /** Empty once loaded with nothing, else the list. */
    static void refreshStateView(RecommendGameFragment fragment) {
        // Example: loaded with 0 items gives EMPTY. Not yet loaded with 0 items, or loaded with
        // any items, gives CONTENT.
        if (fragment.dataLoaded && fragment.adapter.getDataCount() == 0) {
            fragment.stateView.setState(NGStateView.ContentState.EMPTY, null);
        } else {
            fragment.stateView.setState(NGStateView.ContentState.CONTENT, null);
        }
    }

    public NGStateView getStateView() {
        return stateView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // There is no reuse check: every call inflates a new view, builds a new adapter and starts
        // a new load.
        rootView = inflater.inflate(R.layout.game_detail_recommend_fragment, container, false);
        stateView = (NGStateView) rootView.findViewById(R.id.game_detail_recommend_state);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.game_detail_recommend_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecommendColumnAdapter(getContext(), new ArrayList<RecommendItem>(), SCENE);
        adapter.addHeader(new DividerViewFactory(this));
        recyclerView.setAdapter(adapter);
        stateView.setOnErrorToRetryClickListener(new RecommendRetryListener(this));
        statInfo = new RecommendContext();
        statInfo.currentPage = "zq_recommend";
        // The int game id goes into statInfo as a string; a missing argument gives "0".
        statInfo.game = String.valueOf(getBundleArguments().getInt("gameId"));
        refreshList();
        return rootView;
    }

    /** Loads the first page again. */
    public void refreshList() {
        // New params replace the old ones on each refresh, so paging from earlier loads is dropped
        // and the list starts from its first page.
        requestParams = new RecommendPage(1, "", 10, 4);
        // The loading state is shown before the request goes out, and the callback replaces it.
        stateView.setState(NGStateView.ContentState.LOADING, null);
        new RecommendColumnRequest(requestParams, SCENE, statInfo).request(new RecommendRequestCallback(this));
    }
}
