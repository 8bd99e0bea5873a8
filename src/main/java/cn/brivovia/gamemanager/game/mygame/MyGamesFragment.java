/*
 * Shows the user's installed native and H5 games in a RecyclerView and keeps that list in step
 * with package, traffic and SD-card notifications. An AsyncTaskLoader builds one MyGameItem per
 * installed game in the background, reading the static monitorDao and playRecordJson that
 * onInflateView sets first. onLoadFinished sorts the result into installedGameItems and then
 * requests per-game info for those game ids. The adapter draws the static gameItems list, which
 * onNotify edits in place on install or uninstall and updatePlayInfo refreshes with play records
 * and traffic rows. The list and cache fields are static, so every instance of the fragment and
 * the loader's worker thread share them.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.framework.ipc.IpcManager;
import cn.brivovia.framework.monitor.NetworkMonitorApp;
import cn.brivovia.framework.monitor.NetworkMonitorDao;
import cn.brivovia.gamemanager.BizSubFragmentWraper;
import cn.brivovia.gamemanager.download.fragment.EmptyStateItem;
import cn.brivovia.gamemanager.game.h5game.H5GameLauncher;
import cn.brivovia.gamemanager.game.mygame.model.GameExtendItem;
import cn.brivovia.gamemanager.game.mygame.model.GameExtraInfo;
import cn.brivovia.gamemanager.game.mygame.model.GameSectionItem;
import cn.brivovia.gamemanager.game.mygame.request.MyGamesInfoRequest;
import cn.brivovia.gamemanager.game.packagemanager.InstalledGameInfo;
import cn.brivovia.gamemanager.game.packagemanager.helper.InstalledPackageHelper;
import cn.brivovia.gamemanager.home.index.model.pojo.RecommendContext;
import cn.brivovia.gamemanager.home.index.model.pojo.RecommendPage;
import cn.brivovia.gamemanager.home.index.model.request.RecommendColumnRequest;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.RegisterNotifications;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.storage.db.InstanceCache;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter;
import cn.brivovia.library.uilib.adapter.recyclerview.FooterTextView;
import cn.brivovia.library.uilib.adapter.recyclerview.NGStateRecyclerView;
import cn.brivovia.library.uilib.generic.model.RecommendItem;
import cn.brivovia.library.util.PlayRecordHelper;
import cn.brivovia.share.core.ShareDataHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的游戏tab主页
 */
@RegisterNotifications(value = {
        "base_biz_package_installed", "base_biz_package_uninstalled",
        "base_biz_newwork_nonitor_use_traffic_data", "base_biz_installed_games_loaded",
        "base_biz_games_info_for_installed_games_loaded", "base_biz_game_id_for_installed_games_loaded_failed",
        "base_biz_sd_card_mounted", "base_biz_sd_card_eject"
})
public class MyGamesFragment extends BizSubFragmentWraper implements
        LoaderManager.LoaderCallbacks<List<MyGameItem>>, EventListener, LoadMoreAdapter.LoadMoreListener {

    // Traffic-monitor DAO set in onInflateView; the loader and updatePlayInfo call queryApps on
    // it, so it must be set before either runs.
    private static NetworkMonitorDao monitorDao;

    // Latest traffic-monitor rows, refreshed by the loader and by updatePlayInfo; an uninstall
    // drops the row for that package.
    private static List<NetworkMonitorApp> networkMonitorApps;

    /**
     * 玩过的游戏记录
     */
    private static JSONObject playRecordJson;

    /**
     * 游戏列表数据
     */
    static List<RecommendItem> gameItems = new ArrayList<>();

    // Sorted result of the last handled load; findInstalledGameItem searches this list, while the
    // adapter draws gameItems instead.
    static List<MyGameItem> installedGameItems = new ArrayList<>();
    private NGStateRecyclerView recyclerView;

    /**
     * tab来源标识
     */
    private final String sourceTag = "wdyx";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Returns the inner RecyclerView, or null while the state wrapper has not been found by
    // onInflateView.
    public final RecyclerView getRecyclerView() {
        return recyclerView != null ? recyclerView.getRecyclerView() : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected final void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(R.layout.layout_my_game);

        // These statics must be set before the loader starts below, because loadInstalledGames
        // reads monitorDao and playRecordJson on its worker thread.
        monitorDao = InstanceCache.getOrCreate(NetworkMonitorDao.class);
        playRecordJson = PlayRecordHelper.getPlayRecords();

        recyclerView = (NGStateRecyclerView) findViewById(R.id.myGameList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter is bound to the shared gameItems list, so in-place edits to that list appear
        // after notifyDataSetChanged.
        adapter = new MyGameListAdapter(
                getContext(), gameItems, sourceTag, false);

        recyclerView.setAdapter(adapter);

        // With no installed-package database yet, only an IPC refresh is requested and the loader
        // starts later when base_biz_installed_games_loaded arrives; otherwise the loader is
        // created and forced to load at once.
        boolean dbIsOpen = InstalledPackageHelper.getInstance().getDatabase() != null;
        if (!dbIsOpen) {
            MyGamesFragment.refreshInstalledGames();
            mStateView.showContentState();
        } else {
            mStateView.showContentState();
            getLoaderManager().initLoader(0, null, this).forceLoad();
        }

        mStateView.setOnErrorToRetryClickListener(new RetryClickListener(this));
    }

    @Override
    public final void scrollToTop() {
        super.scrollToTop();
        // Scrolls only when both the state wrapper and its inner list exist.
        if (null != recyclerView && null != recyclerView.getRecyclerView()) {
            recyclerView.getLayoutManager().scrollToPosition(0);
        }
    }

    /** Loads the installed games again. */
    final void reload() {
        // restartLoader drops any running load and builds a fresh loader through onCreateLoader,
        // whose onStartLoading forces the load.
        getLoaderManager().restartLoader(0, null, this);
    }

    final void setViewState(NGStateView.ContentState state) {
        mStateView.setState(state);
    }

    /**
     * 刷新已安装游戏数据
     */
    static void refreshInstalledGames() {
        Bundle b = new Bundle();
        // Asks GameInfoExecutor over IPC to rebuild installed-game data; the bundle carries
        // command 0 and names this page as the source.
        b.putInt("cmd", 0);
        b.putString("from", "MyGame");
        IpcManager.getInstance().send(GameInfoExecutor.class, null, b);
    }

    /**
     * 按游戏id查找已安装游戏项
     */
    static MyGameItem findInstalledGameItem(int gameId) {
        // Linear scan; returns the first item with that id, or null when none matches or no load
        // has finished yet.
        for (RecommendItem item : installedGameItems) {
            if (item instanceof MyGameItem && ((MyGameItem) item).getGameId() == gameId) {
                return (MyGameItem) item;
            }
        }
        return null;
    }

    /**
     * 初始化列表底部的加载中、加载失败和无更多视图
     */
    void initLoadMoreFooter() {
        // Builds three footers: a loading text that also registers this fragment as the load-more
        // listener, an error text whose click goes to RefreshClickListener, and a blank view for
        // when nothing more exists.
        FooterTextView loadingView = new FooterTextView(getContext());
        loadingView.setText(R.string.drop_down_list_footer_loading_text);
        FooterTextView errorView = new FooterTextView(getContext());
        errorView.setText(R.string.network_load_err_click);
        errorView.setOnClickListener(new RefreshClickListener(this));
        View noMoreView = new View(getContext());
        adapter.setLoadMoreView(loadingView, this);
        adapter.setErrorView(errorView);
        adapter.setNoMoreView(noMoreView);
    }

    /**
     * 通知回调
     */
    @Override
    public void onNotify(EventMessage msg) {
        super.onNotify(msg);

        if (msg.name.equals("base_biz_package_installed")) {
            final InstalledGameInfo installedGameInfo = (InstalledGameInfo) msg.bundle
                    .getParcelable("installed_game_info");

            // A message without the parcel is ignored.
            if (installedGameInfo == null) return;

            // Only packages that InstalledPackageHelper classes as games are added; other apps
            // leave the list untouched.
            if (InstalledPackageHelper.getInstance().isGamePackage(
                    installedGameInfo.packageName)) {
                MyGameItem matchProgressItem = null;
                // Finds an existing row for the package and removes it so it can be re-added at
                // the top; the break right after the removal stops the for-each before it steps
                // the changed list, which would throw ConcurrentModificationException.
                for (RecommendItem item : gameItems) {
                    if (item instanceof MyGameItem) {
                        MyGameItem progressItem = (MyGameItem) item;
                        if (progressItem.installedGame != null && progressItem.installedGame.packageName.equals(installedGameInfo.packageName)) {
                            matchProgressItem = progressItem;
                            gameItems.remove(progressItem);
                            // Only a newer version replaces the stored info and pins the row.
                            // Example: stored versionCode 5 with incoming 6 swaps in the new info;
                            // incoming 5 keeps the old info, but the row still moves to the top.
                            if (installedGameInfo.versionCode > matchProgressItem.installedGame.versionCode) {
                                matchProgressItem.installedGame = installedGameInfo;
                                matchProgressItem.pinned = true;
                                bindGameExtraInfo(installedGameInfo, matchProgressItem);
                            }
                            break;
                        }
                    }
                }
                // No existing row matched, so a fresh pinned item is made for the new package.
                if (matchProgressItem == null) {
                    matchProgressItem = new MyGameItem();
                    matchProgressItem.installedGame = installedGameInfo;
                    matchProgressItem.pinned = true;
                }

                matchProgressItem = bindGameExtraInfo(installedGameInfo, matchProgressItem);
                // Index 0 puts the installed game first; the play records are re-read after the
                // list changes.
                gameItems.add(0, matchProgressItem);
                adapter.notifyDataSetChanged();
                playRecordJson = PlayRecordHelper.getPlayRecords();
            }
        } else if (msg.name.equals("base_biz_package_uninstalled")) {
            final InstalledGameInfo installedGameInfo = (InstalledGameInfo) msg.bundle
                    .getParcelable("installed_game_info");

            if (installedGameInfo == null) return;

            String pkgName = installedGameInfo.packageName;

            // The cached traffic rows stay null until a load or play-info refresh has run.
            if (networkMonitorApps != null) {
                for (NetworkMonitorApp app : networkMonitorApps) {
                    if (app.pkgName.equals(pkgName)) {
                        // The removal inside the for-each is followed at once by break, so the
                        // iterator never advances over the changed list.
                        networkMonitorApps.remove(app);
                        break;
                    }
                }
            }

            // An explicit Iterator allows removal during the walk. Three kinds of row match the
            // removed package: game rows by package name, section rows whose title equals it, and
            // extend rows whose subtitle equals it.
            Iterator<RecommendItem> gameItemIt = gameItems.iterator();
            while (gameItemIt.hasNext()) {
                RecommendItem gameItem = gameItemIt.next();
                if (gameItem instanceof MyGameItem) {
                    MyGameItem progressItem = (MyGameItem) gameItem;
                    if (progressItem.installedGame != null && progressItem.installedGame.packageName.equals(pkgName)) {
                        gameItemIt.remove();
                    }
                }
                if (gameItem instanceof GameSectionItem) {
                    GameSectionItem sectionItem = (GameSectionItem) gameItem;
                    if (sectionItem.title != null && sectionItem.title.equals(pkgName)) {
                        gameItemIt.remove();
                    }
                }
                if (gameItem instanceof GameExtendItem) {
                    GameExtendItem extendItem = (GameExtendItem) gameItem;
                    if (extendItem.subtitle != null && extendItem.subtitle.equals(pkgName)) {
                        gameItemIt.remove();
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } else if (msg.name.equals("base_biz_newwork_nonitor_use_traffic_data")) {
            // Traffic data changed: play times and traffic rows are re-applied to the existing
            // items without reloading.
            updatePlayInfo();
        } else if (msg.name.equals("base_biz_installed_games_loaded")) {
            // Installed-game, game-info and SD-card events each rebuild the whole list through the
            // loader.
            getLoaderManager().restartLoader(0, null, this);
        } else if (msg.name.equals("base_biz_games_info_for_installed_games_loaded")) {
            StatLog.debug("Pkg#InstalledGamesManager onRequestFinished gamePropertiesJsonCollection:222 ");
            getLoaderManager().restartLoader(0, null, this);
        } else if (msg.name.equals("base_biz_game_id_for_installed_games_loaded_failed")) {
            // A failed game-id lookup shows the error state, whose retry goes through
            // RetryClickListener.
            mStateView.showErrorState();
        } else if (msg.name.equals("base_biz_sd_card_mounted")
                || msg.name.equals("base_biz_sd_card_eject")) {
            getLoaderManager().restartLoader(0, null, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Play times and traffic are re-applied each time the page comes back to the foreground.
        updatePlayInfo();
    }

    private EmptyStateItem emptyState;

    // true adds the empty-state row, clearing any earlier state rows first so this method leaves
    // only one; false removes it. onLoadFinished passes true when no game was found.
    private void updateEmptyState(boolean hasDownloading) {
        if (hasDownloading) {
            // Created once on first use and reused, so a later false call removes the same
            // instance.
            if (emptyState == null) {
                emptyState = new EmptyStateItem();
                emptyState.text = getResources().getString(R.string.my_games_empty_tips);
            }

            if (adapter.getStateItemCount() > 0) {
                adapter.clearStateItems();
            }

            adapter.addStateItem(emptyState);
        } else {
            adapter.removeStateItem(emptyState);
        }
    }

    // Adapter over gameItems, created in onInflateView.
    MyGameListAdapter adapter;

    // Paging state and context for the recommend-column request in uploadInstalledGames; both must
    // be set before load-more fires, as that method writes into recommendContext.
    RecommendPage recommendPage;
    RecommendContext recommendContext;

    @Override
    public Loader<List<MyGameItem>> onCreateLoader(int id, Bundle args) {
        // Each start or restart builds a fresh loader; its onStartLoading forces the background
        // load.
        InstalledGamesLoader loader = new InstalledGamesLoader(getContext());
        return loader;
    }

    // Set on the loader thread just before a list is returned and cleared in onLoadFinished once
    // handled, so a null result, or a result delivered again, is skipped.
    private static boolean loadPending = false;

    @Override
    public void onLoadFinished(Loader<List<MyGameItem>> loader, final List<MyGameItem> data) {
        if (loadPending) {
            loadPending = false;
            // Sorts by MyGameItem's own ordering, then replaces the cached list wholesale.
            Collections.sort(data);
            installedGameItems.clear();
            installedGameItems.addAll(data);

            // An empty result shows the empty-state row; any game removes it.
            if (installedGameItems.size() > 0) {
                updateEmptyState(false);
            } else {
                updateEmptyState(true);
            }

            mStateView.showContentState();

            // The null check skips any item without an installed game; the ids feed
            // MyGamesInfoRequest, whose reply goes to GameRelatedInfoCallback.
            List<Integer> gameIds = new ArrayList<>();

            for (MyGameItem item : data) {
                if (item.installedGame != null)
                    gameIds.add(item.installedGame.gameId);
            }

            RequestManager.getInstance().sendRequest(new MyGamesInfoRequest(gameIds), new GameRelatedInfoCallback(this));
        }
    }

    @Override
    public void onLoaderReset(Loader<List<MyGameItem>> loader) {

    }

    @Override
    public final void onLoadMore() {
        // Load-more sends the ids of the listed games with the recommend-column request.
        uploadInstalledGames();
    }

    // Background loader for the installed-game rows; a restart from onNotify or reload replaces
    // the previous run.
    static final class InstalledGamesLoader extends AsyncTaskLoader<List<MyGameItem>> {

        public InstalledGamesLoader(Context context) {
            super(context);
        }

        @Override
        public final List<MyGameItem> loadInBackground() {
            // Runs on the loader's worker thread, not the UI thread.
            return loadInstalledGames();
        }

        private static List<MyGameItem> loadInstalledGames() {
            String gameShareDataStr = ShareDataHelper.getShareData();
            // No share data means no result: null is returned before loadPending is set, so
            // onLoadFinished ignores it.
            if (gameShareDataStr == null) return null;

            List<MyGameItem> resultGameItems = new ArrayList<>();

            InstalledPackageHelper helper = InstalledPackageHelper.getInstance();

            // Refreshes the shared traffic rows; this needs monitorDao from onInflateView.
            networkMonitorApps = monitorDao.queryApps();

            // 所有已安装的游戏
            List<InstalledGameInfo> installedGames = helper.getInstalledGames();
            // H5 games are appended to the native list and pass the filter below whatever their
            // package.
            installedGames.addAll(H5GameLauncher.getInstalledH5Games());

            for (InstalledGameInfo installedGame : installedGames) {
                boolean h5app = installedGame.isH5Game;
                // Keeps an entry only if it is a game package or an H5 game.
                boolean filter = !(InstalledPackageHelper.getInstance().isGamePackage(
                        installedGame.packageName) || h5app);
                if (filter) {
                    continue;
                }

                if (!h5app) {
                    // The loop does not stop at a match, so if several rows share the package the
                    // last one wins.
                    for (NetworkMonitorApp app : networkMonitorApps) {
                        if (app.pkgName.equals(installedGame.packageName)) {
                            installedGame.playGameInfo = app;
                        }
                    }
                }

                MyGameItem progressItem = new MyGameItem();
                progressItem.installedGame = installedGame;
                // The play record sets sortOrder to lastPlayTime, and a zero time on a recently
                // installed game also pins it. A JSONException is logged and the item is still
                // added without that data.
                if (playRecordJson.has(installedGame.packageName)) {
                    try {
                        JSONObject gameJson = playRecordJson
                                .getJSONObject(installedGame.packageName);
                        if (gameJson.has("lastPlayTime")) {
                            progressItem.sortOrder = gameJson
                                    .getLong("lastPlayTime");
                            if (progressItem.sortOrder == 0
                                    && PlayRecordHelper.isRecentInstall(installedGame.firstInstallTime)) {
                                progressItem.pinned = true;
                            }
                        }
                    } catch (JSONException e) {
                        StatLog.error(e);
                    }
                }

                // bindGameExtraInfo attaches share data and computes sortTime before the item is
                // collected.
                resultGameItems.add(bindGameExtraInfo(installedGame, progressItem));
            }
            // Set only on the path that returns a list, right before returning it.
            loadPending = true;
            return resultGameItems;
        }

        @Override
        protected final void onForceLoad() {
            super.onForceLoad();
        }

        /** A (re)started loader loads at once; the base loader would wait for forceLoad. */
        @Override
        protected final void onStartLoading() {
            forceLoad();
        }

    }

    // Looks up share data by the game id as a string: H5 games in the H5 share JSON, others in the
    // game share JSON; a missing object or key leaves extraInfo unchanged. sortTime is then
    // recomputed and the same item is returned.
    public static MyGameItem bindGameExtraInfo(final InstalledGameInfo installedGame,
                                               final MyGameItem progressItem) {

        JSONObject shareObj = ShareDataHelper.getGameShareJson();
        JSONObject h5ShareObj = ShareDataHelper.getH5GameShareJson();
        String key = String.valueOf(installedGame.gameId);

        boolean h5 = installedGame.isH5Game;

        // 获取应用内分享要用到的数据
        if (h5) {
            if (h5ShareObj != null && h5ShareObj.has(key)) {
                progressItem.extraInfo = GameExtraInfo.parse(h5ShareObj.optJSONObject(key));
            }
        } else {
            if (shareObj != null && shareObj.has(key))
                progressItem.extraInfo = GameExtraInfo.parse(shareObj.optJSONObject(key));
        }

        updateLastActiveTime(progressItem);
        return progressItem;
    }

    // Re-applies play records and traffic rows to each game row in gameItems, with the same
    // lastPlayTime and pinning rules as the loader, then redraws. Nothing happens while the list
    // is empty.
    private void updatePlayInfo() {
        if (gameItems.size() > 0) {
            playRecordJson = PlayRecordHelper.getPlayRecords();
            networkMonitorApps = monitorDao.queryApps();
            for (RecommendItem item : gameItems) {
                if (item instanceof MyGameItem) {
                    MyGameItem progressItem = (MyGameItem) item;
                    if (progressItem.installedGame != null) {
                        String pkgName = progressItem.installedGame.packageName;
                        if (playRecordJson.has(pkgName)) {
                            try {
                                JSONObject gameJson = playRecordJson
                                        .getJSONObject(pkgName);
                                if (gameJson.has("lastPlayTime")) {
                                    progressItem.sortOrder = gameJson
                                            .getLong("lastPlayTime");
                                    if (progressItem.sortOrder == 0 && PlayRecordHelper.isRecentInstall(progressItem.installedGame.firstInstallTime)) {
                                        progressItem.pinned = true;
                                    }
                                }
                                // sortTime is recomputed only for packages that have a play
                                // record.
                                updateLastActiveTime(progressItem);
                            } catch (JSONException e) {
                                StatLog.error(e);
                            }
                        }

                        for (NetworkMonitorApp app : networkMonitorApps) {
                            if (app.pkgName.equals(pkgName)) {
                                progressItem.installedGame.playGameInfo = app;
                            }
                        }
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    // sortTime is the later of lastUpdateTime and sortOrder for native games, and just
    // lastUpdateTime for H5 games. Example: lastUpdateTime 1000 and last play 1500 give 1500
    // natively but 1000 for an H5 game. Rows with only an interested game take its createTime;
    // rows with neither keep their old sortTime.
    private static void updateLastActiveTime(MyGameItem progressItem) {
        if (progressItem.installedGame != null) {
            long lastActiveTime = progressItem.installedGame.lastUpdateTime;
            if (!progressItem.installedGame.isH5Game) {
                if (progressItem.sortOrder > lastActiveTime) {
                    lastActiveTime = progressItem.sortOrder;
                }
            }

            progressItem.sortTime = lastActiveTime;
        } else if (progressItem.interestedGame != null) {
            progressItem.sortTime = progressItem.interestedGame.createTime;
        }
    }

    // Collects the game id of every game row in gameItems, as strings, into
    // recommendContext.installedGames, then asks for the my-games recommend column; the reply goes
    // to GameListRequestCallback.
    final void uploadInstalledGames() {
        List<String> installedGames = new ArrayList<>();
        for (RecommendItem item : gameItems) {
            if (item instanceof MyGameItem) {
                installedGames.add(String.valueOf(((MyGameItem) item).installedGame.gameId));
            }
        }
        recommendContext.installedGames = installedGames.toArray(new String[installedGames.size()]);
        RequestManager.getInstance().sendRequest(new RecommendColumnRequest(recommendPage, "9app_my_games", recommendContext),
                new GameListRequestCallback(this));
    }

}
