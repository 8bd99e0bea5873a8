package cn.brivovia.gamemanager.home.index.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.home.index.model.pojo.IndexPageLoader;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.ui.BaseFragment;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.recyclerview.FooterTextView;
import cn.brivovia.library.uilib.adapter.toolbar.MainToolBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The home tab: the feed of panels from the server, page by page, with pull-to-refresh and the
 * main tool bar (search, downloads, messages).
 */
public class HomeIndexFragment extends BaseFragment {

    NGStateView stateView;
    RecyclerView recyclerView;
    PtrFrameLayout ptrFrameLayout;
    MainToolBar mainToolBar;
    HomeIndexAdapter indexAdapter;
    final IndexPageLoader pageLoader = new IndexPageLoader();
    final Handler handler = new Handler(Looper.getMainLooper());
    boolean isRefreshing;
    long loadStartTime;
    /** Whether the first page shown came from the start-up load rather than a pull or retry. */
    private boolean showingStartupPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_index_fragment, container, false);
        mainToolBar = (MainToolBar) view.findViewById(R.id.main_toolbar);
        mainToolBar.listener = new HomeIndexToolBarListener(this);
        stateView = (NGStateView) view.findViewById(R.id.ng_state_view);
        stateView.setOnErrorToRetryClickListener(new RetryLoadClickListener(this));
        ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.layout_frame_ptr);
        ptrFrameLayout.setPtrHandler(new IndexPtrHandler(this));
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        indexAdapter = new HomeIndexAdapter(getContext());
        FooterTextView loadingFooter = new FooterTextView(getContext());
        loadingFooter.setFooterText(R.string.drop_down_list_footer_loading_text);
        indexAdapter.setLoadMoreView(loadingFooter, new IndexLoadMoreListener(this));
        FooterTextView errorFooter = new FooterTextView(getContext());
        errorFooter.setFooterText(R.string.network_load_err_click);
        errorFooter.setOnClickListener(new ExtraItemClickListener(this));
        indexAdapter.setErrorView(errorFooter);
        recyclerView.setAdapter(indexAdapter);
        stateView.setState(NGStateView.ContentState.LOADING);
        loadFirstPage(false);
        return view;
    }

    /** Loads the feed from its first page; reload is true for a pull or a retry. */
    void loadFirstPage(boolean reload) {
        isRefreshing = true;
        showingStartupPage = !reload;
        loadStartTime = SystemClock.elapsedRealtime();
        pageLoader.onPageResult(reload, new HomeIndexLoadCallback(this, reload));
    }

    void loadNextPage() {
        pageLoader.onPageLoaded(new LoadMoreCallback(this, SystemClock.elapsedRealtime()));
    }

    /** The start-up page is refreshed once it shows, so the feed is current. */
    boolean isShowingCache() {
        return showingStartupPage;
    }

    void openSearch() {
        environment.startFragment("cn.brivovia.search.SearchSuggestionFragment", new Bundle());
    }
}
