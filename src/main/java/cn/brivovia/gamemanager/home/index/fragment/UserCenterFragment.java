/*
 * Builds the Me tab and fills it from several independent sources. onCreateView binds the views,
 * shows the loading state and calls loadData, which sends the window-ad, coin-config and discovery
 * requests, starts the trade-in list call and scans the installed games off the main thread.
 * Answers come back through separate listener objects, and the static forwarding methods below
 * give those classes access to the private members. The page leaves the loading state only through
 * onWindowAdLoaded. runAfterLogin, onLoginSuccess and onLoginFailed share one pending action, and
 * the coin-tip ticker shares coinTips and coinTipIndex with showCoinTips.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.mygame.model.GameExtendItem;
import cn.brivovia.gamemanager.game.mygame.model.GameRelatedInfo;
import cn.brivovia.gamemanager.game.mygame.request.MyGamesInfoRequest;
import cn.brivovia.gamemanager.game.packagemanager.InstalledGameInfo;
import cn.brivovia.gamemanager.game.packagemanager.helper.InstalledPackageHelper;
import cn.brivovia.gamemanager.home.index.model.SDKPlayerRecycleModel;
import cn.brivovia.gamemanager.home.index.model.pojo.DiscoveryItemModel;
import cn.brivovia.gamemanager.home.index.model.request.CoinConfigOperation;
import cn.brivovia.gamemanager.home.index.model.request.ServerTimeOperation;
import cn.brivovia.gamemanager.home.index.model.request.WindowAdOperation;
import cn.brivovia.gamemanager.home.usercenter.model.pojo.UserCenterInfo;
import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.client_server_biz.user.recycle.ListResponse;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.ui.BaseFragment;
import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.hybird.api.bridge.data.UserDataSync;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.task.BackgroundLoader;
import cn.brivovia.library.uilib.adapter.floataction.ObservableScrollView;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.toolbar.MainSimpleToolBar;
import cn.brivovia.library.uilib.generic.MaskFrameLayout;
import cn.brivovia.modules.account.AccountSession;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * The "Me" tab: the account's login state, my games, the window ad and the account trade-in offer.
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener, AccountSession.LoginCallback {

    /** Runs once a login the page asked for has succeeded. */
    public interface LoginCallback {
        void onLogin();
    }

    /** Hears that the logged-in account changed. */
    public interface AccountChangeListener {
        void onAccountChanged();
    }

    /** The scroll offset past which the toolbar is fully shown. */
    static int toolbarFadeDistance;
    NGStateView stateView;
    ObservableScrollView scrollView;
    MainSimpleToolBar toolBar;
    TextView nameView;
    Button loginButton;
    NGImageView adImageView;
    View recycleLayout;
    TextView recycleGameView;
    TextView recycledView;
    Button recycleButton;
    TextView recycleMoreView;
    TextView myGameNameView;
    LinearLayout gameInfoContainer;
    Context context;
    TextView checkInTitleView;
    TextView checkInSummaryView;
    View coinEntryView;
    TextSwitcher textSwitcher;
    RecyclerView coinEntryListView;
    GridView discoveryGrid;
    /**
     * Is both the grid's adapter and the result callback of the discovery request in loadData, so
     * the answer goes straight into the grid.
     */
    final DiscoveryAdapter discoveryAdapter = new DiscoveryAdapter();
    MaskFrameLayout guideMaskLayout;
    View vipTipView;
    TextView vipMarkView;
    /** What the coin config gives the check-in, the coin entry and the coin tip. */
    String checkInUrl;
    String coinEntryUrl;
    String coinTipText;
    /** Every coin tip of the config; the ticker shows them in turn. */
    final List<String> coinTips = new ArrayList<>();
    /**
     * Index in coinTips of the tip now on screen; showCoinTips resets it to 0 for the first tip
     * and showNextCoinTip advances it.
     */
    int coinTipIndex;
    /**
     * One instance for the fragment's whole life, so the removeCallbacks calls in loadData and
     * onDestroyView cancel the same runnable that showCoinTips posted.
     */
    final TickerRunnable ticker = new TickerRunnable(this);
    /** The installed games the server knows, and the one whose entries are shown. */
    private ArrayList<InstalledGameInfo> myGames = new ArrayList<>();
    /**
     * Size of the last list handed to onMyGamesLoaded; zero when no installed game qualifies.
     */
    int myGameCount;
    int selectedGameId;
    /** Runs once the login the page asked for has succeeded. */
    private LoginCallback pendingLogin;
    /**
     * onNotify forwards every account-status-change notification to this listener.
     */
    AccountChangeListener accountChangeListener = new UserCenterAccountCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center, container, false);
        stateView = (NGStateView) view.findViewById(R.id.user_center_state_view);
        toolbarFadeDistance = getResources().getDimensionPixelSize(R.dimen.metab2_toolbar_fade_distance);
        toolBar = (MainSimpleToolBar) view.findViewById(R.id.user_center_toolbar);
        scrollView = (ObservableScrollView) view.findViewById(R.id.user_center_scroll_view);
        scrollView.setOnScrollChangedListener(new ToolbarScrollListener(this));
        nameView = (TextView) view.findViewById(R.id.user_center_name);
        loginButton = (Button) view.findViewById(R.id.user_center_login);
        adImageView = (NGImageView) view.findViewById(R.id.user_center_window_ad);
        recycleLayout = view.findViewById(R.id.user_center_recycle);
        recycleGameView = (TextView) view.findViewById(R.id.user_center_recycle_game);
        recycledView = (TextView) view.findViewById(R.id.user_center_recycled);
        recycleButton = (Button) view.findViewById(R.id.user_center_recycle_button);
        recycleMoreView = (TextView) view.findViewById(R.id.user_center_recycle_more);
        myGameNameView = (TextView) view.findViewById(R.id.user_center_my_game_name);
        gameInfoContainer = (LinearLayout) view.findViewById(R.id.user_center_game_info);
        loginButton.setOnClickListener(this);
        // context must be set here, before the horizontal layout manager below is built with it.
        context = getContext();
        checkInTitleView = (TextView) view.findViewById(R.id.user_center_check_in_title);
        checkInSummaryView = (TextView) view.findViewById(R.id.user_center_check_in_summary);
        coinEntryView = view.findViewById(R.id.user_center_coin_entry);
        textSwitcher = (TextSwitcher) view.findViewById(R.id.user_center_coin_tip);
        // The factory supplies the switcher's child text views, which the setText calls in
        // showCoinTips and showNextCoinTip write into.
        textSwitcher.setFactory(new CoinTextViewFactory(this));
        coinEntryListView = (RecyclerView) view.findViewById(R.id.user_center_coin_entry_list);
        coinEntryListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        discoveryGrid = (GridView) view.findViewById(R.id.user_center_discovery_grid);
        discoveryGrid.setAdapter(discoveryAdapter);
        discoveryGrid.setOnItemClickListener(new DiscoveryItemClickListener(this));
        guideMaskLayout = (MaskFrameLayout) view.findViewById(R.id.user_center_guide_mask);
        guideMaskLayout.setOnMaskClickListener(new CoinTipDismissListener(this));
        vipTipView = view.findViewById(R.id.user_center_vip_tip);
        vipMarkView = (TextView) view.findViewById(R.id.user_center_vip_mark);
        view.findViewById(R.id.user_center_check_in).setOnClickListener(this);
        coinEntryView.setOnClickListener(this);
        stateView.setOnErrorToRetryClickListener(new UserCenterRetryClickListener(this));
        // onNotify handles each of these three names, and any other notification goes on to the
        // base class.
        registerNotification("base_biz_account_status_change", this);
        registerNotification("base_biz_installed_games_loaded", this);
        registerNotification("base_biz_get_user_info_complete", this);
        // Loading stays on screen until onWindowAdLoaded switches to content; the retry listener
        // set above handles the error state.
        setViewState(NGStateView.ContentState.LOADING);
        loadData();
        return view;
    }

    public void setViewState(NGStateView.ContentState state) {
        stateView.setState(state);
    }

    /** Shows the login state and asks for the window ad and the trade-in offer. */
    void loadData() {
        updateLoginViews();
        // Stops the ticker and empties the tip list before the coin config is requested again. A
        // reload therefore neither rotates old tips nor appends the new tip after them, and
        // showCoinTips treats the next tip as the first.
        textSwitcher.removeCallbacks(ticker);
        coinTips.clear();
        // The three requests are independent and their answers may arrive in any order; only the
        // window-ad answer ends the loading state.
        Request request = new Request(WindowAdOperation.REQUEST_TYPE);
        request.setRequestPath("/api/ad.adm.listWindowAdm");
        RequestManager.getInstance().sendRequest(request, new WindowAdRequestListener(this));
        Request coinConfig = new Request(CoinConfigOperation.REQUEST_TYPE);
        coinConfig.setRequestPath("/api/user.coin.getConfig");
        RequestManager.getInstance().sendRequest(coinConfig, new CoinConfigRequestListener(this));
        Request discovery = new Request(DiscoveryAdapter.REQUEST_TYPE);
        discovery.setRequestPath("/api/user.home.listDiscoveryItem");
        RequestManager.getInstance().sendRequest(discovery, discoveryAdapter);
        // the member tip needs the user-centre info, which comes with a logged-in user's sync
        if (AccountSession.getInstance().isLogin()) {
            // onNotify answers the user-info-complete notification with requestVipStatus, which
            // decides the member tip.
            UserDataSync.syncUserInfo(false, null, null);
        } else {
            // A guest gets neither the member tip nor the grade mark.
            vipTipView.setVisibility(View.GONE);
            vipMarkView.setVisibility(View.GONE);
        }
        refreshRecycleInfo();
        loadMyGames();
    }

    /** Reads the installed games off the main thread; UserCenterListCallback hands them on. */
    void loadMyGames() {
        // The package scan runs off the main thread, and only the filtered list is handed to
        // UserCenterListCallback.
        BackgroundLoader.load(() -> {
            ArrayList<InstalledGameInfo> games = new ArrayList<>();
            for (InstalledGameInfo game : InstalledPackageHelper.getInstance().getInstalledGames()) {
                // Keeps only packages that have a positive game id and that the helper also
                // recognises as game packages.
                if (game.gameId > 0 && InstalledPackageHelper.getInstance().isGamePackage(game.packageName)) {
                    games.add(game);
                }
            }
            return games;
        }, new UserCenterListCallback(this));
    }

    /** Asks what the server tells of the installed games; UserCenterRequestListener shows one. */
    private void onMyGamesLoaded(ArrayList<InstalledGameInfo> games) {
        myGames = games;
        myGameCount = games.size();
        // With no qualifying game, rows from an earlier load are removed, both views are hidden
        // and no request is sent.
        if (games.isEmpty()) {
            gameInfoContainer.removeAllViews();
            gameInfoContainer.setVisibility(View.GONE);
            myGameNameView.setVisibility(View.GONE);
            return;
        }
        // The ids are listed in the same order as myGames, one per installed game.
        List<Integer> gameIds = new ArrayList<>();
        for (InstalledGameInfo game : games) {
            gameIds.add(game.gameId);
        }
        RequestManager.getInstance().sendRequest(new MyGamesInfoRequest(gameIds), new UserCenterRequestListener(this));
    }

    /** A game is shown when one of its entries has a title to show. */
    private static boolean hasShowableEntry(List<GameExtendItem> items) {
        // An empty list yields false, and entries with a null or empty contentTitle do not count.
        for (GameExtendItem item : items) {
            if (!TextUtils.isEmpty(item.contentTitle)) {
                return true;
            }
        }
        return false;
    }

    /** Shows the name of the installed game whose entries are shown. */
    private void showMyGameName(int gameId) {
        // Searches the list from the last onMyGamesLoaded; when nothing matches, the name view
        // keeps its earlier text and visibility.
        for (InstalledGameInfo game : myGames) {
            if (game.gameId == gameId) {
                myGameNameView.setText(game.gameName);
                myGameNameView.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    /** One row per entry: its tag opens the entry list (or the game page), its title the entry itself. */
    private void showGameEntries(GameRelatedInfo info) {
        // Clears the earlier rows first, so a repeated answer replaces the entries instead of
        // adding a second set.
        gameInfoContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(gameInfoContainer.getContext());
        for (GameExtendItem item : info.extendItems) {
            // Inflated against the container to get its layout parameters but not attached to it;
            // addView below attaches the row.
            View row = inflater.inflate(R.layout.item_user_center_game_entry, gameInfoContainer, false);
            TextView tag = (TextView) row.findViewById(R.id.game_entry_tag);
            tag.setText(item.contentTag);
            // Each row gets its own pair of listeners carrying its item, so taps on the tag and
            // the title act on that entry alone.
            tag.setOnClickListener(new GameEntryClickListener(this, item));
            TextView title = (TextView) row.findViewById(R.id.game_entry_title);
            title.setText(item.contentTitle);
            title.setOnClickListener(new MyGameItemClickListener(this, item));
            gameInfoContainer.addView(row);
        }
        gameInfoContainer.setVisibility(View.VISIBLE);
    }

    /** The stat action of an entry tap: its content type, and whether the entry or its list opened. */
    private static String entryStatAction(int contentType, boolean detail) {
        // For content type 3, an entry tap gives detail_3 and a list tap gives list_3.
        return (detail ? "detail_" : "list_") + contentType;
    }

    /**
     * These static forwarders let listener classes in the same package call the private methods;
     * the fragment argument picks the instance.
     */
    static void onMyGamesLoaded(UserCenterFragment fragment, ArrayList games) {
        fragment.onMyGamesLoaded(games);
    }

    static boolean hasShowableEntry(UserCenterFragment fragment, List<GameExtendItem> items) {
        return hasShowableEntry(items);
    }

    static void showMyGameName(UserCenterFragment fragment, int gameId) {
        fragment.showMyGameName(gameId);
    }

    static void showGameEntries(UserCenterFragment fragment, GameRelatedInfo info) {
        fragment.showGameEntries(info);
    }

    static String entryStatAction(UserCenterFragment fragment, int contentType, boolean detail) {
        return entryStatAction(contentType, detail);
    }

    void refreshRecycleInfo() {
        // Uses a new model for each call; RecycleListCallback receives the list's response data,
        // or null when the call failed or the answer had no result.
        new SDKPlayerRecycleModel().getRecycleList(new RecycleListCallback(this));
    }

    /** Runs the callback now for a logged-in user, else after the login it asks for succeeds. */
    void runAfterLogin(LoginCallback callback) {
        // A logged-in user gets the callback at once, synchronously. Otherwise only one pending
        // callback is kept, so a second call made before the login resolves replaces the first.
        if (AccountSession.getInstance().isLogin()) {
            callback.onLogin();
        } else {
            pendingLogin = callback;
            AccountSession.getInstance().login(this);
        }
    }

    /** Shows the first trade-in offer: its game and amount, its button and the link to all offers. */
    private void showRecycleItem(String moreUrl, ListResponse.ResponseDataList item) {
        // Formats the offer with the game name and the amount; both listeners are replaced on
        // every call, so taps always act on the latest item.
        recycleGameView.setText(getString(R.string.home_recycle_offer, item.gameName, item.recycleAmt));
        recycleButton.setOnClickListener(new RecycleClickListener(this, item));
        recycleMoreView.setOnClickListener(new RecycleMoreClickListener(this, moreUrl, item));
    }

    /** Shows the latest note of an account already traded in, if there is one. */
    private void showRecycledList(List<ListResponse.ResponseDataRecycledlist> recycled) {
        // A null or empty list clears the text and hides the view; otherwise only the first note
        // is shown.
        boolean any = recycled != null && !recycled.isEmpty();
        recycledView.setText(any ? recycled.get(0).msg : null);
        recycledView.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    static void showRecycleItem(UserCenterFragment fragment, String moreUrl, ListResponse.ResponseDataList item) {
        fragment.showRecycleItem(moreUrl, item);
    }

    static void showRecycledList(UserCenterFragment fragment, List<ListResponse.ResponseDataRecycledlist> recycled) {
        fragment.showRecycledList(recycled);
    }

    /** Asks the server's time; VipStatusRequestListener then decides on the member tip. */
    private void requestVipStatus() {
        Request request = new Request(ServerTimeOperation.REQUEST_TYPE);
        request.setRequestPath("/api/client.basic.getServerInfo");
        RequestManager.getInstance().sendRequest(request, new VipStatusRequestListener(this));
    }

    /** The preference key under which a closed member tip of the status is kept, per user. */
    static String vipTipClosedKey(UserCenterFragment fragment, int status) {
        // Combines the account's ucid with the status, so a tip closed for one account or one
        // status stays open for the others; ucid 123 with status 2 gives
        // prefs_key_vip_tip_closed_123_2.
        return "prefs_key_vip_tip_closed_" + AccountSession.getUcid() + "_" + status;
    }

    /** A running membership (status 1) shows the member's grade by the name. */
    static void showVipMark(UserCenterFragment fragment) {
        // Expects the session's user-centre info, including its member info, to be present when
        // this is called.
        UserCenterInfo info = AccountSession.getInstance().getUserCenterInfo();
        fragment.vipMarkView.setText(fragment.getString(R.string.homecoins_vip_mark, info.userMemberInfo.grade));
        fragment.vipMarkView.setVisibility(View.VISIBLE);
    }

    /** Shows the coin tip and, until the user has dismissed it once, the check-in guide over the page. */
    void showCoinTips() {
        // Tips accumulate until loadData clears them; the first one is shown at once, and later
        // ones only join the rotation.
        coinTips.add(coinTipText);
        if (coinTips.size() > 1) {
            // a second tip: the ticker takes turns from now on
            if (coinTips.size() == 2) {
                // Only the second tip posts the ticker, three seconds later; later tips join the
                // list without posting it again.
                textSwitcher.postDelayed(ticker, 3000);
            }
            return;
        }
        // For the first tip, the switcher is made visible and the tip is shown immediately.
        coinTipIndex = 0;
        textSwitcher.setText(coinTipText);
        textSwitcher.setVisibility(View.VISIBLE);
        // The preference defaults to true, so the guide mask keeps showing until true is no longer
        // stored under that key. The guidance runnable is posted so that it runs later on the main
        // thread, after the visibility change has taken effect.
        if (AppComponents.AppEnvironment.getInstance().getPreferences().getBoolean("prefs_key_need_show_coin_tips", true)) {
            guideMaskLayout.setVisibility(View.VISIBLE);
            guideMaskLayout.post(new CheckInGuidanceRunnable(this));
        }
    }

    /** The ticker's step: the next coin tip. */
    static void showNextCoinTip(UserCenterFragment fragment) {
        // Wraps around: with three tips the index runs 0, 1, 2, 0.
        fragment.coinTipIndex = (fragment.coinTipIndex + 1) % fragment.coinTips.size();
        fragment.textSwitcher.setText(fragment.coinTips.get(fragment.coinTipIndex));
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending ticker step so that it cannot touch the switcher after the view is
        // gone.
        textSwitcher.removeCallbacks(ticker);
        super.onDestroyView();
    }

    /** The discovery grid's entries, as the server lists them; an entry shows its name. */
    final class DiscoveryAdapter extends BaseAdapter implements RequestManager.ResultCallback {
        /** The request type of the list (GetListOperation). */
        static final int REQUEST_TYPE = 2105;
        /**
         * Each discovery answer replaces this list as a whole; it starts empty, so the grid has no
         * entries before the first answer.
         */
        private List<DiscoveryItemModel> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the view the grid passes back, which is always a TextView because this
            // adapter creates nothing else.
            TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            // Gives each entry a minimum height of 48 dp, converted with this page's display
            // density.
            view.setMinHeight(new ItemSpacing(48).pixels);
            view.setText(items.get(position).getName());
            return view;
        }

        @Override
        public void onRequestFinished(Request request, Bundle bundle) {
            String list = bundle.getString("list");
            // The list key holds a JSON array that is parsed into DiscoveryItemModel objects; when
            // the key is missing, the result is an empty list.
            items = list != null ? JSON.parseArray(list, DiscoveryItemModel.class) : new ArrayList<DiscoveryItemModel>();
            notifyDataSetChanged();
            // An empty answer hides the grid instead of leaving a blank area.
            discoveryGrid.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onRequestError(Request request, Bundle bundle, int errorType, int errorCode, String message) {
            // On error the grid is hidden, but the earlier items stay in the adapter.
            discoveryGrid.setVisibility(View.GONE);
        }
    }

    /** A spacing given in dp, in this page's pixels. */
    public final class ItemSpacing {
        public final int pixels;

        ItemSpacing(float dp) {
            // Rounds to the nearest pixel: 48 dp at density 1.33 is 63.84, plus 0.5 gives 64.34,
            // which casts to 64. getResources needs the fragment to be attached.
            pixels = (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
        }
    }

    public void reloadUserInfo() {
        // stateView stays null until onCreateView has run; loadData touches the views, so before
        // then this call does nothing.
        if (stateView != null) {
            loadData();
        }
    }

    public void updateLoginViews() {
        boolean login = AccountSession.getInstance().isLogin();
        // A logged-in user sees the ucid in the formatted name, and a guest sees the guest text
        // and the login button.
        nameView.setText(login ? getString(R.string.home_user_center_logged_in, AccountSession.getUcid())
                : getString(R.string.home_user_center_guest));
        loginButton.setVisibility(login ? View.GONE : View.VISIBLE);
    }

    /** The window-ad answer (or its error) has come: the page shows. */
    void onWindowAdLoaded() {
        // Runs for both the ad answer and its error, so a failed ad still lets the page show; a
        // content state that is already set is left alone.
        if (stateView.getState() != NGStateView.ContentState.CONTENT) {
            setViewState(NGStateView.ContentState.CONTENT);
        }
    }

    @Override
    public void onClick(View view) {
        // Check-in is matched by id and the coin entry by reference. The only other view this
        // fragment registers is the login button, whose tap starts a login with no pending action.
        if (view.getId() == R.id.user_center_check_in) {
            PageRouter.navigate(checkInUrl);
        } else if (view == coinEntryView) {
            PageRouter.navigate(coinEntryUrl);
        } else {
            AccountSession.getInstance().login(this);
        }
    }

    @Override
    public void onLoginSuccess(int code) {
        // Refreshes the name and the button first, then runs the action held by runAfterLogin, if
        // there is one.
        updateLoginViews();
        if (pendingLogin != null) {
            LoginCallback callback = pendingLogin;
            // Cleared before the call, so the callback can itself call runAfterLogin without its
            // new pending action being wiped.
            pendingLogin = null;
            callback.onLogin();
        }
    }

    @Override
    public void onLoginFailed() {
        // A failed login drops the pending action, so it never runs on a later successful login.
        pendingLogin = null;
    }

    @Override
    public void onNotify(EventMessage message) {
        // Account changes go to accountChangeListener, a new installed-games list reruns the scan,
        // and a completed user-info sync requests the member status.
        if ("base_biz_account_status_change".equals(message.name)) {
            accountChangeListener.onAccountChanged();
        } else if ("base_biz_installed_games_loaded".equals(message.name)) {
            loadMyGames();
        } else if ("base_biz_get_user_info_complete".equals(message.name)) {
            requestVipStatus();
        } else {
            super.onNotify(message);
        }
    }
}
