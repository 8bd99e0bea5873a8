/*
 * Fragment for one game's detail page. onCreate reads the arguments, and onCreateView builds the
 * views once and calls loadGameDetail, whose request answers in onRequestFinished or
 * onRequestError. A success stores the GameDetail and runs GameDetailLoadGameTask on an IO thread;
 * refreshGameInfo binds the loaded game to the views and starts the activity, sale and
 * reserve-status lookups. loadState gates pull-to-refresh, the title's scroll to top and the error
 * retry, and destroyed keeps late replies away from the views.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import cn.brivovia.gamemanager.BrivoviaBizFragment;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.base.pojo.GameDetail;
import cn.brivovia.gamemanager.game.base.pojo.Sale;
import cn.brivovia.gamemanager.game.gamedetail.active.ActiveInfo;
import cn.brivovia.gamemanager.game.gamedetail.active.ActiveInfoLoader;
import cn.brivovia.gamemanager.game.gamedetail.model.GameTabInfo;
import cn.brivovia.gamemanager.game.gamedetail.model.GameVideoInfo;
import cn.brivovia.gamemanager.game.gamedetail.request.GameDetailRequest;
import cn.brivovia.gamemanager.game.gameinfo.model.request.GameSaleRequestHandler;
import cn.brivovia.gamemanager.game.gamedetail.view.GameDetailActionButton;
import cn.brivovia.gamemanager.game.gamedetail.view.GameDetailBottomBar;
import cn.brivovia.gamemanager.game.gamedetail.view.GameDetailHeadView;
import cn.brivovia.gamemanager.game.gamedetail.view.GameHeadHdView;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.gamemanager.download.DownloadHelper;
import cn.brivovia.gamemanager.home.main.common.HomeExposureRegistry;
import cn.brivovia.gamemanager.home.main.common.data.loader.HomeDataLoader;
import cn.brivovia.gamemanager.home.main.home.HomeDownloadButtonHelper;
import cn.brivovia.library.uilib.adapter.cpb.CircularProgressButton;
import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.task.builder.TaskBuilder;
import cn.brivovia.library.task.thread.model.ThreadType;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.toolbar.LightSubToolBar;
import cn.brivovia.library.uilib.generic.ControllableViewPager;
import cn.brivovia.library.util.ViewUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.TwoDomainsHeader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import cn.brivovia.gamemanager.game.base.pojo.Reserve;
import cn.brivovia.gamemanager.game.reserve.GameReserveStatus;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.gamemanager.game.reserve.util.GameReserveUtil;
import cn.brivovia.gamemanager.install.checker.InstallStatusChecker;

/**
 * One game's page: the header, the tabs and the bottom bar with the download and reserve or
 * subscribe buttons. Arguments are made by {@link GameDetailArgs}.
 */
public class GameDetailNativePage extends BrivoviaBizFragment implements RequestManager.ResultCallback, View.OnClickListener {
    // from the arguments
    int gameId;
    /**
     * Tab id to select. It starts from the tab argument and is replaced by onTabSelected once the
     * tabs are tagged.
     */
    String targetTabId;
    /**
     * Never null after onCreate, because a missing argument is replaced by an empty StatInfo.
     */
    StatInfo statInfo;
    /**
     * statInfo's a1, or "xqy" when that is empty. It is passed as the source to the pay flow and
     * to the booked-game follow.
     */
    String statFrom;
    JSONArray extraData;

    GameDetail gameDetail;
    ArrayList<GameTabInfo> webTabs;
    GameDetailPullUpBusiness pullUpBusiness;
    /**
     * While this is null, onClick's download branch falls back to pullUpBusiness and onNotify
     * ignores every message except follow changes.
     */
    ArrayList<DownLoadItemDataWrapper> downloadWrappers;

    /** 0 not started, 1 loading, 2 loaded, 3 failed. */
    int loadState;
    int currentTabIndex;
    /**
     * Set in onDestroy; both request callbacks return at once when it is true.
     */
    boolean destroyed;
    boolean hasLocalGame;
    /**
     * Read by refreshSubscribeState as the subscribed state of subscribable games.
     */
    boolean isFollowed;
    boolean isReserved;
    /**
     * True only for GAME_TYPE_NO_PKG_HTML games. It chooses the subscribe display over the reserve
     * display in refreshSubscribeState.
     */
    boolean canSubscribe;
    boolean subscribed;
    boolean toggled;
    /**
     * The game id as a string, used as the key for the bottom bar's reserve state.
     */
    String reserveKey;
    /** The game's board, 0 without one. */
    int forumId;
    /** True from a pull-to-refresh's start until refreshComplete. */
    boolean isRefreshing;
    /** The header's video, where the header shows one (its banner height is then set). */
    GameVideoInfo videoInfo;

    GameDetailHeadView headerView;
    AppBarLayout headerLayout;
    PtrFrameLayout refreshView;
    LightSubToolBar titleBar;
    View tabContainer;
    TabLayout tabLayout;
    ControllableViewPager viewPager;
    GameDetailPagerAdapter pagerAdapter;
    GameDetailBottomBar bottomBar;
    GameDetailActionButton reserveButton;
    View followTipView;
    TextView saleView;
    NGImageView activeFloatIcon;
    ActiveInfo activeInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page opened without arguments uses an empty Bundle, so gameId reads as 0 and the tab
        // as null.
        Bundle args = getBundleArguments() != null ? getBundleArguments() : new Bundle();
        gameId = args.getInt(GameDetailArgs.KEY_GAME_ID);
        targetTabId = args.getString(GameDetailArgs.KEY_TAB);
        statInfo = args.getParcelable(GameDetailArgs.KEY_STAT_INFO);
        if (statInfo == null) {
            statInfo = new StatInfo();
        }
        statFrom = TextUtils.isEmpty(statInfo.a1) ? "xqy" : statInfo.a1;
        reserveKey = String.valueOf(gameId);
        // Registered so that follow changes made elsewhere reach onNotify.
        registerNotification("base_biz_follow_state_change", this);
        HomeExposureRegistry.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built only once. Later calls return the kept rootView and do not load
        // the game again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.game_detail_native_page, container, false);
            stateView = (NGStateView) rootView.findViewById(R.id.game_detail_state_view);
            headerView = (GameDetailHeadView) rootView.findViewById(R.id.game_detail_head_view);
            // the toolbar over the header also covers the status bar, so the header's row starts below both
            headerView.setPadding(headerView.getPaddingLeft(), headerView.getPaddingTop() + ViewUtil.getStatusBarHeight(getResources()), headerView.getPaddingRight(), headerView.getPaddingBottom());
            headerLayout = (AppBarLayout) rootView.findViewById(R.id.game_detail_app_bar);
            refreshView = (PtrFrameLayout) rootView.findViewById(R.id.game_detail_refresh_view);
            TwoDomainsHeader refreshHeader = new TwoDomainsHeader(getContext());
            refreshView.setHeaderView(refreshHeader);
            refreshView.addPtrUIHandler(refreshHeader);
            refreshHeader.listener = (GameHeadHdView) rootView.findViewById(R.id.game_detail_head_hd);
            refreshView.setPtrHandler(new GameDetailRefreshHandler(this));
            titleBar = (LightSubToolBar) rootView.findViewById(R.id.game_detail_toolbar);
            titleBar.setSearchVisible(true).setMoreVisible(true);
            titleBar.listener = new GameDetailToolBarCallback(this, titleBar);
            tabContainer = rootView.findViewById(R.id.game_detail_tab_container);
            tabLayout = (TabLayout) rootView.findViewById(R.id.game_detail_tab_layout);
            viewPager = (ControllableViewPager) rootView.findViewById(R.id.game_detail_view_pager);
            tabLayout.addOnTabSelectedListener(new GameDetailTabSelectedListener(this));
            headerLayout.addOnOffsetChangedListener(new GameDetailOffsetChangedListener(this));
            bottomBar = (GameDetailBottomBar) rootView.findViewById(R.id.game_detail_bottom_bar);
            reserveButton = bottomBar.reserveButton;
            followTipView = rootView.findViewById(R.id.game_detail_follow_tip);
            saleView = (TextView) rootView.findViewById(R.id.game_detail_sale);
            activeFloatIcon = (NGImageView) rootView.findViewById(R.id.game_detail_active_icon);
            // The error view's retry and the download button both go to onClick, which tells them
            // apart by view and by loadState.
            stateView.setOnErrorToRetryClickListener(this);
            bottomBar.downloadButton.setOnClickListener(this);
            // Loading starts only after every view that the callbacks touch has been found.
            loadGameDetail();
        }
        return rootView;
    }

    /** Asks for the game's detail; a reply still outstanding after 500 ms shows the loading state. */
    void loadGameDetail() {
        // Set before the request goes out, so isRefreshLocked blocks another pull while this load
        // runs.
        loadState = 1;
        new GameDetailRequest(gameId).request(this);
        TaskExecutor.postDelayed(500L, new GameDetailDelayedLoadRunnable(this));
    }

    @Override
    public void onRequestFinished(Request request, Bundle data) {
        // A reply that arrives after onDestroy or after the fragment is detached is dropped, so no
        // view is touched.
        if (destroyed || getActivity() == null) {
            return;
        }
        GameDetail detail = data == null ? null : (GameDetail) data.getParcelable("game_detail");
        // A missing bundle, detail or game is handled like a request error with codes 0, so the
        // page shows its error state.
        if (detail == null || detail.game == null) {
            onRequestError(request, data, 0, 0, null);
            return;
        }
        loadState = 2;
        gameDetail = detail;
        webTabs = data.getParcelableArrayList("tabs");
        // Decides which branch refreshSubscribeState takes for this game.
        canSubscribe = detail.game.getGameType() == Game.GAME_TYPE_NO_PKG_HTML;
        // Created only after the detail arrives. Until then a click on the download button does
        // nothing unless the pay-first branch applies.
        pullUpBusiness = new GameDetailPullUpBusiness(getBundleArguments(), getContext(), this);
        // the download record, install state and follow flag are read off the UI thread
        TaskExecutor.execute(new GameDetailLoadGameTask(this, ThreadType.IO, getBundleArguments()));
    }

    @Override
    public void onRequestError(Request request, Bundle data, int errorCode, int errorType, String message) {
        if (destroyed || getActivity() == null) {
            return;
        }
        // State 3 keeps pull-to-refresh locked and makes onClick treat a click from any other view
        // as a retry.
        loadState = 3;
        updateTabState(3);
        // A refresh in progress is ended so that the pull header does not stay open after a failed
        // reload.
        if (isRefreshing) {
            refreshComplete();
        }
    }

    /** Binds the loaded game: header, bottom bar, tabs, then the reserve status. */
    void refreshGameInfo(Bundle args) {
        stateView.showContentState();
        headerView.bindGame(gameDetail.game);
        headerView.bindHead(gameDetail);
        ((GameHeadHdView) rootView.findViewById(R.id.game_detail_head_hd)).bind(gameDetail.headHD);
        titleBar.setTitle(gameDetail.game.getGameName());
        forumId = gameDetail.game.base == null ? 0 : gameDetail.game.base.forumId;
        bottomBar.bindGame(gameDetail.game);
        // The click listener is set again on every bind and holds this page.
        reserveButton.setOnClickListener(new SubscribeClickListener(this));
        refreshSubscribeState();
        // Tabs are built only on the first bind. A reload reuses the adapter made with the first
        // load's web tabs, and the bubble tip is offered only once.
        if (pagerAdapter == null) {
            pagerAdapter = new GameDetailPagerAdapter(getChildFragmentManager(), getContext(), gameDetail.game, webTabs);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                // Each tab is tagged with its id so that switchToTab can find it and onTabSelected
                // can tell tagged tabs from untagged ones.
                tabLayout.getTabAt(i).setTag(pagerAdapter.getTabId(i));
            }
            showBubbleTip();
        }
        setTabLayoutVisible(true);
        // Posted to the pager's queue, so it runs after this method returns.
        viewPager.post(new GameDetailRefreshRunnable(this));
        if (isRefreshing) {
            refreshComplete();
        }
        ActiveInfoLoader.load(gameId, new GameDetailActiveCallback(this));
        // Only pay-first games ask for sale data.
        if (gameDetail.game.isPayFirst()) {
            new GameSaleRequestHandler(gameId).request(new GameSaleRequestListener(this, gameId));
        }
        // Only GAME_TYPE_NO_PKG_WILL_OPEN games ask for their reserve status. The single id goes
        // in a list because the message carries a list of ids, and ReserveStatusListener uses only
        // the first result.
        if (gameDetail.game.getGameType() == Game.GAME_TYPE_NO_PKG_WILL_OPEN) {
            Bundle bundle = new Bundle();
            ArrayList<Integer> gameIds = new ArrayList<>();
            gameIds.add(gameId);
            bundle.putIntegerArrayList("gameIds", gameIds);
            environment.sendMessage("msg_get_game_reserve_status", bundle, new ReserveStatusListener(this));
        }
    }

    /** A game with a box (biubiu) version offers it in a popup, once its download state is read. */
    void showBubbleTip() {
        Game biubiuGame = gameDetail.game.getBiuBiuGame();
        // Both the promotion flag and a biubiu game are needed; without either one there is no
        // tip.
        if (!gameDetail.game.hasBiuBiuPromot() || biubiuGame == null) {
            return;
        }
        final DownLoadItemDataWrapper wrapper = DownLoadItemDataWrapper.wrapper(biubiuGame);
        TaskBuilder<Object> builder = new TaskBuilder<>();
        builder.threadType = ThreadType.IO;
        // The IO task syncs the wrapper's download state and returns it. GameDetailBubbleTipTask
        // was given the same wrapper object.
        builder.task = () -> {
            DownloadHelper.syncDownloadState(wrapper);
            return wrapper;
        };
        builder.callback = new GameDetailBubbleTipTask(this, wrapper, 0);
        builder.build().execute();
    }

    /** The loading (0), content (2) or error (3) state of the page below its header. */
    void updateTabState(int state) {
        // Any state other than 0 and 3 shows the content, including 1 (loading) and 2 (loaded).
        if (state == 0) {
            stateView.showLoadingState();
        } else if (state == 3) {
            stateView.showErrorState();
        } else {
            stateView.showContentState();
        }
    }

    /** A paid game's sale shows under its name; a game without one shows none. */
    void updateSaleView() {
        Sale sale = gameDetail.game.getSale();
        saleView.setVisibility(sale == null ? View.GONE : View.VISIBLE);
        if (sale != null) {
            saleView.setText(sale.getSaleContent());
        }
    }

    void setTabLayoutVisible(boolean visible) {
        tabContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Selects the first tab whose tag is the given tab id; an unknown id leaves the tab as it is. */
    void switchToTab(String tabId) {
        if (tabLayout == null || TextUtils.isEmpty(tabId)) {
            return;
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // tabId.equals is called on the argument, so a tab with a null tag never matches.
            if (tabId.equals(tab.getTag())) {
                tab.select();
                return;
            }
        }
    }

    /** Shows whether the game is subscribed (online games) or reserved on the bottom bar. */
    void refreshSubscribeState() {
        if (canSubscribe) {
            // subscribed only copies isFollowed, so isFollowed must be current before this runs.
            subscribed = isFollowed;
            reserveButton.updateText(getString(subscribed ? R.string.subscribed : R.string.subscribe));
            reserveButton.textType = subscribed ? GameDetailButtonText.FOLLOW_BTN_TEXT_UNFOLLOW : GameDetailButtonText.FOLLOW_BTN_TEXT_FOLLOW;
        } else {
            // Other games show their reservation: the bottom bar gets reserveKey, false and the
            // current isReserved.
            bottomBar.updateReserveState(reserveKey, false, isReserved);
        }
    }

    /** Ends the pull-to-refresh; the frame tells its handler nothing, so the flag is reset here. */
    void refreshComplete() {
        refreshView.refreshComplete();
        isRefreshing = false;
    }

    /** No pull-to-refresh before the game is loaded, nor while it loads again. */
    boolean isRefreshLocked() {
        return loadState != 2;
    }

    /** Opens the detail tab; with reload, the game is loaded again (a pull-to-refresh on that tab). */
    void scrollToDetail(boolean reload) {
        // Posted so that the tab switch runs after the current pass. A reload then sets loadState
        // to 1, which locks refresh until the reply arrives.
        tabLayout.post(new GameDetailSelectDetailTabRunnable(this));
        if (reload) {
            loadGameDetail();
        }
    }

    /** The toolbar title scrolls the tab to its top only once the game is shown. */
    boolean isScrollTopEnabled() {
        return loadState == 2;
    }

    /** Shows the whole header again, as on the page's first view. */
    void expandHeader(boolean animate) {
        headerLayout.setExpanded(true, animate);
    }

    /** The collapsed bar shows the toolbar solid. */
    void onAppBarCollapsed() {
        titleBar.applyAlpha(1);
    }

    /** A tab chosen once the tabs are tagged is the one the page comes back to after a reload. */
    void onTabSelected(TabLayout.Tab tab, String tabId) {
        // Tabs without a tag are ignored, so a selection made before refreshGameInfo tags the tabs
        // leaves targetTabId as it was.
        if (tab.getTag() != null) {
            targetTabId = tabId;
        }
    }

    /** The more menu's title: the game's name. */
    String getMenuTitle() {
        return gameDetail == null ? "" : gameDetail.game.getGameName();
    }

    /** What the more menu's items act on: the game as the report dialog takes it. */
    JSONObject getMenuData() {
        JSONObject data = new JSONObject();
        if (gameDetail != null) {
            // Before the detail loads, the object stays empty. The numeric id and version code are
            // sent as strings.
            try {
                data.put("gameid", String.valueOf(gameId));
                data.put("gamename", gameDetail.game.getGameName());
                data.put("gameversion", String.valueOf(gameDetail.game.getVersionCode()));
            } catch (JSONException e) {
                // plain values only
            }
        }
        return data;
    }

    /**
     * The animate flag does not change anything here; the call only redraws the subscribe or
     * reserve state.
     */
    void updateFollowState(boolean animate) {
        refreshSubscribeState();
    }

    void broadcastNotification(String name, Bundle bundle) {
        environment.sendNotification(EventMessage.create(name, bundle));
    }

    @Override
    public void onClick(View view) {
        if (view == bottomBar.downloadButton) {
            // A pay-first game that the account has not bought goes through the pay flow with the
            // first download wrapper. Any other game starts its download through pullUpBusiness
            // once the detail has loaded.
            if (gameDetail != null && gameDetail.game.isPayFirst() && !gameDetail.game.isUcIdBought() && downloadWrappers != null) {
                HomeDownloadButtonHelper.handlePayFirst(downloadWrappers.get(0), new GameDetailPayCallback(this), statFrom);
            } else if (pullUpBusiness != null) {
                pullUpBusiness.startDownload();
            }
        } else if (view == activeFloatIcon) {
            PageRouter.navigate(activeInfo.url);
        } else if (loadState == 3) {
            // the error view's retry
            updateTabState(0);
            // The line above shows the loading view at once, without waiting for the delayed
            // runnable; the request then starts again with loadState 1.
            loadGameDetail();
        }
    }

    /** Shows the game's download or install state on the download button. */
    void onDownloadItemChanged(DownLoadItemDataWrapper wrapper) {
        // The bottom bar's download button is cast to CircularProgressButton, so it must be one.
        HomeDownloadButtonHelper.bindDownloadButton((CircularProgressButton) bottomBar.downloadButton, wrapper);
    }

    /**
     * A follow or unfollow anywhere re-reads this game's follow state and rebinds the page; a
     * download or package event of the game updates its download button.
     */
    @Override
    public void onNotify(EventMessage message) {
        if ("base_biz_follow_state_change".equals(message.name) && gameDetail != null) {
            // Ignored until a detail has loaded. Afterwards the same load task as in
            // onRequestFinished runs again on an IO thread.
            TaskExecutor.execute(new GameDetailLoadGameTask(this, ThreadType.IO, getBundleArguments()));
        } else if (downloadWrappers != null) {
            // Any other message goes to HomeDataLoader together with the wrappers and a
            // GameDetailDownloadListener for this page.
            HomeDataLoader.getInstance().handleEvent(message, downloadWrappers, new GameDetailDownloadListener(this));
        }
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy, so request callbacks that arrive later see it and return.
        destroyed = true;
        HomeExposureRegistry.unregister(this);
        super.onDestroy();
    }

    /**
     * Handles the reply to the msg_get_game_reserve_status message sent by refreshGameInfo. It
     * copies the first status to the bottom bar and isReserved, and for type-0 games to the
     * reserve button and the stored Reserve as well.
     */
    static class ReserveStatusListener extends IResultListener {
        final GameDetailNativePage page;

        ReserveStatusListener(GameDetailNativePage nativePage)
        {
            page = nativePage;
        }

        /**
         * Expects a non-null bundle. A null or empty list leaves the page unchanged.
         */
        public void onResult(Bundle bundle)
        {
            // The raw ArrayList is cast element by element, so each entry must be a
            // GameReserveStatus.
            ArrayList reserveList = bundle.getParcelableArrayList("bundle_game_reserve_list");
            if ((reserveList == null) || (reserveList.size() == 0)) {
                return;
            }
            // Without a bottom bar the whole result is dropped, including the isReserved update.
            if (page.bottomBar == null) {
                return;
            }
            // Only the first status is used, and status 1 counts as reserved.
            GameReserveStatus reserveStatus = (GameReserveStatus) reserveList.get(0);
            page.bottomBar.setReserveStatus(reserveStatus.status);
            page.isReserved = 1 == reserveStatus.status;
            // The reserve button and the stored Reserve are updated only for game type 0. The bottom
            // bar below is updated for every type.
            if ((page.gameDetail != null) && (page.gameDetail.game != null) && (page.gameDetail.game.getGameType() == 0))
            {
                // A Reserve is created lazily so the status has somewhere to be stored.
                if (page.gameDetail.game.reserve == null) {
                    page.gameDetail.game.reserve = new Reserve();
                }
                page.gameDetail.game.reserve.status = reserveStatus.status;
                page.reserveButton.setEnabled(!page.isReserved);
                // Example: status 1 disables the button and shows reserve_already; any other value
                // enables it and shows reserve.
                page.reserveButton.updateText(page.isReserved ? page.getContext().getResources().getString(R.string.reserve_already) : page.getContext().getResources().getString(R.string.reserve));
                page.reserveButton.textType = (page.isReserved ? GameDetailButtonText.RESERVE_BTN_RESERVED : GameDetailButtonText.RESERVE_BTN_NOT_RESERVE);
            }
            page.bottomBar.updateReserveState(page.reserveKey, false, page.isReserved);
        }
    }

    /**
     * Handles the result of a reservation started from SubscribeClickListener, and reaches the
     * page through that listener's page field.
     */
    static class ReserveResultListener extends IResultListener {
        final SubscribeClickListener subscribeListener;

        ReserveResultListener(SubscribeClickListener listener)
        {
            subscribeListener = listener;
        }

        /**
         * A null bundle counts as a failed reservation.
         */
        public void onResult(Bundle bundle)
        {
            boolean success;
            if (bundle != null) {
                success = bundle.getBoolean("bundle_param_is_success");
            } else {
                success = false;
            }
            // isReserved is set before the bottom bar update, so the bar shows this result.
            subscribeListener.page.isReserved = success;
            subscribeListener.page.bottomBar.updateReserveState(subscribeListener.page.reserveKey, false, subscribeListener.page.isReserved);
            if (success) {
                // A success also follows the game as a booked game, using the page's statFrom as
                // the source.
                GameReserveUtil.followBookedGame(subscribeListener.page.gameDetail.game.getGameName(), subscribeListener.page.gameDetail.game.getIconUrl(), subscribeListener.page.gameDetail.game.getPackageName(), subscribeListener.page.gameId, subscribeListener.page.statFrom);
                return;
            }

            // Only a failure re-enables the reserve control. A success returns early and leaves it as
            // it is.
            subscribeListener.page.bottomBar.setReserveEnabled(true);
        }
    }

    /**
     * Offers the biubiu bubble tip after a download task check. showBubbleTip still requires the
     * promotion flag and a biubiu game, so this can still show nothing.
     */
    static class DownloadCheckListener extends IResultListener {
        final GameDetailNativePage page;

        DownloadCheckListener(GameDetailNativePage nativePage)
        {
            page = nativePage;
        }

        /**
         * Expects a non-null bundle. page.gameDetail.game must be set before this runs.
         */
        public void onResult(Bundle bundle)
        {
            // Acts only when the download task check reports success and no install status check is
            // already running.
            if (bundle.getBoolean("bundle_download_task_check_success", false)) {
                if (!InstallStatusChecker.isRunning()) {
                    this.page.showBubbleTip();
                }
            }
        }
    }
}
