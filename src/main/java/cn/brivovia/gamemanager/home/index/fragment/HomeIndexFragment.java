/*
 * Builds the tool bar, state view, pull-to-refresh frame, feed list with its loading and error
 * footers, and the floating views, then starts the start-up load. Loads of the first page and of
 * later pages go to one shared IndexPageLoader, each with a callback that gets this fragment. The
 * package-private fields and the static bridges at the end let the listeners and callbacks in this
 * package read and drive the fragment's views and reach its private steps.
 */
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

import cn.brivovia.gamemanager.game.base.pojo.base.Adm;
import cn.brivovia.gamemanager.home.index.model.pojo.IndexPageLoader;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.AbsPanelData;
import cn.brivovia.gamemanager.home.index.model.request.WindowAdOperation;
import cn.brivovia.gamemanager.home.main.home.view.IndexFloatingShowBoardView;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.ui.BaseFragment;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.notify.FloatInnerNotifyView;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.recyclerview.FooterTextView;
import cn.brivovia.library.uilib.adapter.toolbar.MainToolBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: the feed of panels from the server, page by page, with pull-to-refresh and the
 * main tool bar (search, downloads, messages), the download reminders and the floating ad board.
 */
public class HomeIndexFragment extends BaseFragment {

    NGStateView stateView;
    RecyclerView recyclerView;
    PtrFrameLayout ptrFrameLayout;
    MainToolBar mainToolBar;
    HomeIndexAdapter indexAdapter;
    FloatInnerNotifyView floatNotifyView;
    IndexFloatingShowBoardView floatingShowBoardView;
    /**
     * Assigned outside this file; nothing here sets or reads it.
     */
    IndexFloatingShowBoardView.ScrollController floatingScrollController;
    /**
     * The floating board's bottom margin as set in the layout, read once when the view is created.
     */
    int floatingBoardOffset;
    /** How far the feed scrolls before the tool bar is fully opaque. */
    static int toolBarFadeHeight;
    final IndexPageLoader pageLoader = new IndexPageLoader();
    /**
     * Tied to the main looper, so anything posted through it runs on the UI thread whatever thread
     * posts it.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set when a first-page load starts; nothing here clears it.
     */
    boolean isRefreshing;
    long loadStartTime;
    /** Whether the first page shown came from the start-up load rather than a pull or retry. */
    private boolean showingStartupPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_index_fragment, container, false);
        mainToolBar = (MainToolBar) view.findViewById(R.id.main_toolbar);
        // The listener is put straight into the tool bar's field; it holds the fragment to act on
        // its clicks.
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
        recyclerView.addOnScrollListener(new IndexScrollListener(this));
        // Static, so every newly created view writes this value again and it is shared by all
        // instances.
        toolBarFadeHeight = getResources().getDimensionPixelSize(R.dimen.home_toolbar_fade_height);
        floatNotifyView = (FloatInnerNotifyView) view.findViewById(R.id.float_notify_view);
        floatingShowBoardView = (IndexFloatingShowBoardView) view.findViewById(R.id.floating_show_board);
        // The board's layout params have to be margin params, or this cast fails.
        floatingBoardOffset = ((ViewGroup.MarginLayoutParams) floatingShowBoardView.getLayoutParams()).bottomMargin;
        stateView.setState(NGStateView.ContentState.LOADING);
        // The start-up load passes reload as false, which marks the page it brings as the start-up
        // page.
        loadFirstPage(false);
        return view;
    }

    /** Loads the feed from its first page; reload is true for a pull or a retry. */
    void loadFirstPage(boolean reload) {
        isRefreshing = true;
        // loadFirstPage(false) at start-up sets this to true; a pull or a retry calls
        // loadFirstPage(true) and sets it to false.
        showingStartupPage = !reload;
        // elapsedRealtime keeps counting through deep sleep and does not move when the wall clock
        // is changed, so it can measure how long the load took.
        loadStartTime = SystemClock.elapsedRealtime();
        // Both the reload flag and the callback go to the loader; the callback gets the fragment
        // so it can update the feed and the state view.
        pageLoader.onPageResult(reload, new HomeIndexLoadCallback(this, reload));
    }

    void loadNextPage() {
        // Each next-page load carries the time it started, taken when it is asked for, into its
        // own callback.
        pageLoader.onPageLoaded(new LoadMoreCallback(this, SystemClock.elapsedRealtime()));
    }

    /** The start-up page is refreshed once it shows, so the feed is current. */
    boolean isShowingCache() {
        return showingStartupPage;
    }

    void openSearch() {
        // The search page is opened by class name with an empty argument bundle.
        environment.startFragment("cn.brivovia.search.SearchSuggestionFragment", new Bundle());
    }

    /** Looks for finished or unfinished downloads to remind of, off the main thread. */
    private void showFloatNotify() {
        // The task gets the fragment and runs on the task executor rather than on the caller's
        // thread.
        TaskExecutor.execute(new FloatNotifyTask(this));
    }

    /** Asks for the ad the floating board shows: the first window ad. */
    private void loadFloatingAd() {
        final FloatingAdCallback callback = new FloatingAdCallback(this);
        Request request = new Request(WindowAdOperation.REQUEST_TYPE);
        request.setRequestPath("/api/ad.adm.listWindowAdm");
        RequestManager.getInstance().sendRequest(request, new RequestManager.ResultCallback() {
            @Override
            public void onRequestFinished(Request req, Bundle bundle) {
                List<Adm> adms = bundle.getParcelableArrayList("bundle_window_adm");
                // A missing or empty list passes null, so the callback has to handle the case of
                // no ad; only the first ad is used.
                callback.onSuccess(adms == null || adms.isEmpty() ? null : adms.get(0));
            }

            @Override
            public void onRequestError(Request req, Bundle bundle, int errorCode, int errorType, String message) {
                // On an error only the code and message are passed on; the callback gets no ad.
                callback.onError(errorCode, message);
            }
        });
    }

    /** A freshly loaded feed starts at its top, where the tool bar is see-through. */
    private void resetToolBar() {
        mainToolBar.applyAlpha(0f);
    }

    private void trackPanelsShown(ArrayList<AbsPanelData> panels) {
        // The null check is in the loop condition, so a null list records nothing; otherwise each
        // panel records one "block_show" stat carrying its getPanelStatA1 value.
        for (int i = 0; panels != null && i < panels.size(); i++) {
            StatTracker.getInstance().addStat("block_show", panels.get(i).getPanelStatA1());
        }
    }

    /**
     * Static bridges take the fragment as an argument and call its private step, so helper classes
     * in this package can trigger that step.
     */
    static void showFloatNotify(HomeIndexFragment fragment) {
        fragment.showFloatNotify();
    }

    static void loadFloatingAd(HomeIndexFragment fragment) {
        fragment.loadFloatingAd();
    }

    static void resetToolBar(HomeIndexFragment fragment) {
        fragment.resetToolBar();
    }

    /**
     * Takes a raw ArrayList and passes it on unchecked, so callers are not held to a panel list
     * type.
     */
    static void trackPanelsShown(HomeIndexFragment fragment, ArrayList panels) {
        fragment.trackPanelsShown(panels);
    }
}
