/*
 * Lists a board's themes and owns the wiring that subclasses build on. onCreate creates the model
 * through createModel and fills it from the arguments. The view tree is inflated once, built by
 * initViews and followed by the first load. All loading goes through requestThemes, which sends
 * one ThreadListRequest carrying the current sub-forum, sort, page and page size. The sort and
 * sub-forum menus, type tabs and notifications change the model or filters and then refresh from
 * page 1. The footer pages forward while model.pageInfo says a later page exists.
 */
package cn.brivovia.modules.forum.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.brivovia.gamemanager.BrivoviaBizFragment;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.component.adapter.RecyclerListAdapter;
import cn.brivovia.library.component.adapter.viewholder.ItemViewHolder;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.toolbar.SubToolBar;
import cn.brivovia.modules.forum.model.ThemeListModel;
import cn.brivovia.modules.forum.model.pojo.Theme;
import cn.brivovia.modules.forum.model.pojo.Type;
import cn.brivovia.modules.forum.model.task.CheckPostTask;
import cn.brivovia.modules.forum.request.ThreadListRequest;
import cn.brivovia.modules.forum.view.widget.OptionPopup;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.loadmore.LoadMoreUIHandler;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.modules.forum.ForumPaths;
import cn.brivovia.modules.forum.helper.ForumFormatter;
import cn.brivovia.modules.forum.helper.PostHelper;
import cn.brivovia.modules.forum.model.pojo.CheckPostResult;

/**
 * 帖子瀑布流的基础页面: a board's themes with type tabs, sort and sub-forum filters, pull to
 * refresh, paging and the post entry. Arguments: "fid", "gameId", "a1" (the page's source).
 * Subclasses choose the model, the header and how themes are requested.
 */
public abstract class ThemeFlowBaseFragment extends BrivoviaBizFragment implements EventListener {
    /**
     * Every page request asks for this many themes.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Also the adapter's data source, so changes to it show after notifyDataSetChanged.
     */
    public ThemeListModel model;
    /**
     * Taken from the model in onCreate; its a1 tags every stat sent from this page.
     */
    public StatInfo statInfo;

    boolean refreshing;
    boolean dataLoaded;
    /** The sort index chosen in the sort menu: 0 publish time, 1 reply time, 2 hot. */
    int sortType;
    /**
     * Sent with every theme request; 0 until a type tab sets it.
     */
    int subForumId;
    /**
     * -1 means no option chosen; it is passed to the sub-forum menu as the highlighted index.
     */
    int selectedSubIndex = -1;
    int selectedTypeIndex = -1;
    /**
     * Name of the chosen type, passed to the post editor when the model's sourceType is not 0.
     */
    String themeName;

    RecyclerView contentView;
    LinearLayoutManager layoutManager;
    PtrFrameLayout refreshLayout;
    protected RecyclerListAdapter<ThemeListModel> listAdapter;
    SubToolBar toolBar;
    TextView typeView;
    TextView featuredTypeView;
    TextView officialTypeView;
    TextView sortView;
    TextView filterView;
    View categoryView;
    View postButton;
    RefreshTip refreshTip;
    AdapterHelper adapterHelper;
    PageTracker pageTracker;
    LoadMoreFooter loadMoreContainer;
    /** The header row, when the page has one. */
    View headerView;
    /** The menu shown now (sort or sub-forum), if any. */
    OptionPopup popup;
    /**
     * The inflated page, kept so a second onCreateView returns the same tree.
     */
    private View root;

    /**
     * Must assign model; it runs in onCreate before anything reads it.
     */
    protected abstract void createModel();

    protected boolean isHeaderEnabled() {
        return false;
    }

    /**
     * Decides whether the post button shows; it is checked again in showFloatAction.
     */
    protected boolean isPostEntryEnabled() {
        return true;
    }

    /**
     * The header is added only when isHeaderEnabled is true and this returns a non-zero id.
     */
    protected int getHeaderLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first because the next lines write into the model.
        createModel();
        Bundle args = getBundleArguments();
        model.fid = args.getInt("fid");
        // The raw argument, null when absent, while statInfo.a1 below falls back to "lt".
        model.extra = args.getString("a1");
        statInfo = model.getStatInfo();
        statInfo.a1 = args.getString("a1", "lt");
        // Paired with unregisterNotifications in onDestroy; both are empty hooks here.
        registerNotifications();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are built and the first load sent only once per fragment instance.
        if (root == null) {
            root = inflater.inflate(R.layout.forum_theme_flow, container, false);
            initViews(inflater, container, savedInstanceState);
            // The loading page shows until the first request answers.
            stateView.setState(NGStateView.ContentState.LOADING);
            loadData();
        }
        return root;
    }

    @Override
    public void onDestroy() {
        unregisterNotifications();
        super.onDestroy();
    }

    public final <T extends View> T findView(int id) {
        // Returns null before inflation; the cast is unchecked, so a wrong view type throws
        // ClassCastException where the result is assigned.
        return root == null ? null : (T) root.findViewById(id);
    }

    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        toolBar = findView(R.id.theme_flow_toolbar);
        toolBar.listener = new ThemeFlowToolbarCallback(this);
        toolBar.setTitle(model.getForumName());
        stateView = findView(R.id.theme_flow_state);
        stateView.setOnErrorToRetryClickListener(new ThemeFlowRetryClickListener(this));
        // stateView must be found before this line, since the helper keeps the reference it is
        // given.
        adapterHelper = new AdapterHelper(stateView);
        pageTracker = new PageTracker(this);
        refreshTip = new RefreshTip((TextView) findView(R.id.theme_flow_refresh_tip));

        typeView = findView(R.id.theme_flow_type);
        // The all-types tab starts selected.
        typeView.setSelected(true);
        typeView.setOnClickListener(new ThemeFlowTypeClickListener(this));
        featuredTypeView = findView(R.id.theme_flow_featured);
        featuredTypeView.setOnClickListener(new ThemeFlowJhTypeClickListener(this));
        officialTypeView = findView(R.id.theme_flow_official);
        officialTypeView.setOnClickListener(new ThemeFlowGfTypeClickListener(this));
        filterView = findView(R.id.theme_flow_filter);
        filterView.setOnClickListener(new ThemeFlowFilterClickListener(this));
        sortView = findView(R.id.theme_flow_sort);
        sortView.setOnClickListener(new ThemeFlowSortClickListener(this));
        categoryView = findView(R.id.theme_flow_filter_bar);
        postButton = findView(R.id.theme_flow_post);
        postButton.setVisibility(isPostEntryEnabled() ? View.VISIBLE : View.GONE);
        postButton.setOnClickListener(new ThemeFlowPostingClickListener(this));

        contentView = findView(R.id.theme_flow_list);
        layoutManager = new LinearLayoutManager(getContext());
        contentView.setLayoutManager(layoutManager);
        // Rows are made from the theme item layout by ThemeItemViewHolder, reading themes from the
        // model.
        listAdapter = new RecyclerListAdapter<>(getContext(), model, R.layout.forum_theme_item, ThemeItemViewHolder.class, null);
        if (isHeaderEnabled() && getHeaderLayoutId() != 0) {
            // Inflated with the list as parent for its layout params, without being attached; the
            // adapter then adds it as the first row.
            headerView = inflater.inflate(getHeaderLayoutId(), contentView, false);
            listAdapter.addHeader(new HeaderViewHolder(headerView));
        }
        // The footer sits after all themes; being attached, or loadMoreIfNeeded, makes it ask for
        // the next page.
        loadMoreContainer = new LoadMoreFooter(inflater.inflate(R.layout.forum_load_more_footer, contentView, false));
        loadMoreContainer.setLoadMoreHandler(new ThemeFlowLoadMoreListener(this));
        listAdapter.footers.addHolder(loadMoreContainer);
        contentView.setAdapter(listAdapter);
        // Scroll events go to the base listener; subclasses may add more.
        contentView.addOnScrollListener(new ThemeFlowScrollListener(this));

        refreshLayout = findView(R.id.theme_flow_ptr);
        // Subclasses can replace the pull handler here; the home page does.
        initPtrFrame(refreshLayout);
    }

    protected void initPtrFrame(PtrFrameLayout frame) {
        frame.setPtrHandler(new ThemeFlowPtrHandler(this));
    }

    /** The first page of the board's themes. */
    public void loadData() {
        // Page 1 is requested with the load-more flag false.
        requestThemes(1, false);
    }

    public void loadMore() {
        // Without a later page nothing is sent, so the footer's loading flag stays as it is.
        if (hasMoreData()) {
            requestThemes(model.pageInfo.nextPage, true);
        }
    }

    public void refresh() {
        requestThemes(1, false);
        // Re-enables the footer, which may have been disabled by a last page, so paging can start
        // again.
        resetLoadMoreState();
    }

    private void requestThemes(int page, boolean loadMore) {
        ThreadListRequest request = new ThreadListRequest(model.fid, subForumId, sortType, page, PAGE_SIZE);
        // Records in the request whether this is a next page or page 1, for the callback to read.
        request.getRequest().put("bundle_key_load_more", loadMore);
        RequestManager.getInstance().sendRequest(request, new ThemeFlowRequestCallback(this));
    }

    protected void registerNotifications() {
    }

    protected void unregisterNotifications() {
    }

    public void unregisterNotification(String name, EventListener listener) {
        environment.unregisterNotification(name, listener);
    }

    /** A theme notification changes the list in place. */
    @Override
    public void onNotify(EventMessage message) {
        // Messages without a bundle are dropped, as is any message that arrives before the list
        // has data.
        Bundle data = message.bundle;
        if (data == null || model.data == null) {
            return;
        }
        // 0 when the bundle has no "tid".
        int tid = data.getInt("tid");
        switch (message.name) {
            case "forum_posts_deleted":
                model.removeTheme(tid);
                break;
            case "forum_reply_deleted":
                // A reply deletion needs both the theme id and the reply's "pid".
                model.removeReply(tid, data.getInt("pid"));
                break;
            case "forum_digest_thread":
                // "state" gives the new value; it is false when missing.
                model.setDigest(tid, data.getBoolean("state"));
                break;
            case "forum_close_thread":
                model.setClosed(tid, data.getBoolean("state"));
                break;
            default:
                break;
        }
        // Runs for every message that reaches the switch, even one it did not match.
        updateView();
    }

    /** Starts the pull refresh from code, as if pulled. */
    public void autoRefresh() {
        // Does nothing before the views exist.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    void startRefresh() {
        refresh();
    }

    void refreshForums() {
        refresh();
    }

    void retry() {
        // Shows the loading page again, then requests page 1.
        stateView.setState(NGStateView.ContentState.LOADING);
        loadData();
    }

    void resetLoadMoreState() {
        loadMoreContainer.reset();
    }

    void loadMoreIfNeeded() {
        // Fires when the last row is visible: with a header, 20 themes and the footer there are 22
        // rows, so last visible position 21 triggers it; the footer ignores the call while a page
        // is loading.
        if (layoutManager.findLastVisibleItemPosition() >= listAdapter.getItemCount() - 1 && hasMoreData()) {
            loadMoreContainer.requestMore();
        }
    }

    boolean hasMoreData() {
        // True only when the next page is beyond the current one: currPage 2 with nextPage 3 is
        // true, nextPage equal to currPage is false, and a missing pageInfo is false.
        return model.pageInfo != null && model.pageInfo.nextPage > model.pageInfo.currPage;
    }

    /** Ends a pull refresh (the page clears its own refreshing flag). */
    void stopRefreshing() {
        // Completes the pull only when one was running and the layout exists.
        if (refreshing && refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        refreshing = false;
    }

    void onThemesLoaded() {
        stateView.setState(NGStateView.ContentState.CONTENT);
    }

    /** Shows the list, or the empty page when it holds no theme. */
    void updateView() {
        listAdapter.notifyDataSetChanged();
        // An empty list keeps the error page if one is showing; otherwise it shows the empty
        // message.
        if (model.getDataCount() == 0 && stateView.getState() != NGStateView.ContentState.ERROR) {
            stateView.setState(NGStateView.ContentState.EMPTY, getString(R.string.forum_no_any_recommend_theme));
        } else if (model.getDataCount() > 0) {
            stateView.setState(NGStateView.ContentState.CONTENT);
        }
    }

    void updateHeader() {
        // The title is taken again from the model.
        toolBar.setTitle(model.getForumName());
    }

    void showFloatAction() {
        postButton.setVisibility(isPostEntryEnabled() ? View.VISIBLE : View.GONE);
    }

    /** The sub-forum menu: one option per type of the board ("id,type"), "all" first. */
    void showFilter() {
        // Each option's value is "id,type"; "all" is "0,0", and a type with id 12 and type 1 gives
        // "12,1".
        List<OptionPopup.Option> options = new ArrayList<>();
        options.add(new OptionPopup.Option(getString(R.string.forum_type_all), "0,0"));
        if (model.types != null) {
            for (Type type : model.types) {
                options.add(new OptionPopup.Option(type.name, type.id + "," + type.type));
            }
        }
        // Kept in popup so it can be dismissed later, and anchored under the all-types tab.
        popup = new OptionPopup(getContext(), options, selectedSubIndex, new ThemeFlowSubForumSelectListener(this));
        popup.show(typeView);
    }

    void showSortMenu() {
        List<OptionPopup.Option> options = new ArrayList<>();
        // The option values 0, 1 and 2 are the sortType values, so sortType can serve as the
        // selected index.
        options.add(new OptionPopup.Option(getString(R.string.theme_sort_by_publish), "0"));
        options.add(new OptionPopup.Option(getString(R.string.theme_sort_by_reply), "1"));
        options.add(new OptionPopup.Option(getString(R.string.theme_sort_by_hot), "2"));
        popup = new OptionPopup(getContext(), options, sortType, new ThemeFlowSortSelectListener(this));
        popup.show(sortView);
    }

    /** Sorts the board again from page 1. */
    void applySort(int sortType) {
        // The new sort goes into every following request.
        this.sortType = sortType;
        refreshForums();
    }

    /** A type tab (featured, official) lists that type's themes. */
    void selectType(Type type) {
        subForumId = type.id;
        // The type id is written to model.sortType as well as to subForumId.
        model.sortType = type.id;
        themeName = type.name;
        refreshForums();
    }

    void trackStat(String action, String name) {
        // Stats are sent with the page's a1, the action and the name.
        StatTracker.getInstance().addStat(action, statInfo.a1, name);
    }

    /** Checks the user may post here, then opens the post editor. */
    void openPostEditor() {
        // Before the board info is known, a tap on the post button does nothing.
        if (model.forum == null) {
            return;
        }
        Game game = new Game();
        // The game carries only its id; it is handed to the permission callback and then put in
        // the editor's arguments.
        game.setGameId(model.forum.gameId);
        CheckPostTask task = new CheckPostTask(new ThemeFlowPostPermissionCallback(this, game));
        task.setTarget(model.forum, 0, 0);
        // The editor opens later, from the permission callback, not here.
        task.checkPost();
    }

    /**
     * Static entry points that take the fragment as an argument and call its package methods.
     */
    static void refreshForums(ThemeFlowBaseFragment fragment) {
        fragment.refreshForums();
    }

    static void selectType(ThemeFlowBaseFragment fragment, Type type) {
        fragment.selectType(type);
    }

    static void trackClick(ThemeFlowBaseFragment fragment, String name) {
        fragment.trackStat("btn_click", name);
    }

    static void trackStat(ThemeFlowBaseFragment fragment, String action, String name) {
        fragment.trackStat(action, name);
    }

    static void showFilter(ThemeFlowBaseFragment fragment) {
        fragment.showFilter();
    }

    static void showSortMenu(ThemeFlowBaseFragment fragment) {
        fragment.showSortMenu();
    }

    static void updateHeader(ThemeFlowBaseFragment fragment) {
        fragment.updateHeader();
    }

    /** A theme row: its subject and reply count; a tap opens the thread. */
    public static final class ThemeItemViewHolder extends ItemViewHolder<ThemeListModel> {
        public ThemeItemViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(ThemeListModel adapter, int position) {
            // Shows the subject and the reply count formatted into the replies string.
            Theme theme = adapter.getItem(position);
            ((TextView) viewFinder.findView(R.id.theme_item_subject)).setText(theme.subject);
            ((TextView) viewFinder.findView(R.id.theme_item_replies)).setText(
                    itemView.getResources().getString(R.string.forum_theme_replies, theme.replies));
        }
    }

    /** The page's header row (a subclass's layout). */
    static final class HeaderViewHolder extends ItemViewHolder<ThemeListModel> {
        /**
         * The header's views are filled by the subclass through headerView, so bind has nothing to
         * do.
         */
        HeaderViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(ThemeListModel adapter, int position) {
        }
    }

    /** The list's state page: content, empty, error. */
    static final class AdapterHelper {
        private final NGStateView stateView;

        /**
         * Shares the page's state view; onLoadComplete switches it to content.
         */
        AdapterHelper(NGStateView stateView) {
            this.stateView = stateView;
        }

        NGStateView getStateView() {
            return stateView;
        }

        void onLoadComplete() {
            stateView.setState(NGStateView.ContentState.CONTENT);
        }
    }

    /** Page events counted once per load; a new first page counts them again. */
    static final class PageTracker {
        /**
         * tracked holds the events already sent; reset empties it.
         */
        private final ThemeFlowBaseFragment fragment;
        private final Set<String> tracked = new HashSet<>();

        PageTracker(ThemeFlowBaseFragment fragment) {
            this.fragment = fragment;
        }

        void track(String event) {
            // add returns false for an event already in the set, so a repeated event sends
            // nothing.
            if (tracked.add(event)) {
                StatTracker.getInstance().addStat(fragment.statInfo.a1, event);
            }
        }

        void reset() {
            tracked.clear();
        }
    }

    /** The bar telling that a pull refresh finished; it hides itself after a moment. */
    static final class RefreshTip implements Runnable {
        /**
         * Runs itself as the hide task, so one instance both shows and hides the bar.
         */
        private final TextView view;

        RefreshTip(TextView view) {
            this.view = view;
        }

        void show(boolean success) {
            view.setText(success ? R.string.forum_refresh_done : R.string.refresh_error);
            view.setVisibility(View.VISIBLE);
            // Cancels any pending hide, so each show restarts the 1.5 s delay: a show at 0 ms and
            // another at 1000 ms hide the bar at 2500 ms.
            view.removeCallbacks(this);
            view.postDelayed(this, 1500);
        }

        void hide() {
            view.setVisibility(View.GONE);
        }

        @Override
        public void run() {
            hide();
        }
    }

    /** The list's footer: asks for the next page when shown, and tells when none is left. */
    static final class LoadMoreFooter extends ItemViewHolder<ThemeListModel> implements LoadMoreContainer {
        /**
         * Set by setLoadMoreHandler; until then requestMore does nothing.
         */
        LoadMoreHandler handler;
        /**
         * True from a request until loadMoreFinish, loadMoreError or reset, so only one next page
         * is asked for at a time.
         */
        boolean loading;

        LoadMoreFooter(View view) {
            super(view);
        }

        @Override
        public void bind(ThemeListModel adapter, int position) {
        }

        @Override
        public void onAttached() {
            // Each time the footer comes on screen it asks for the next page, within the guards of
            // requestMore.
            requestMore();
        }

        void requestMore() {
            // A disabled footer means no more pages, so it never asks again until reset.
            if (!loading && handler != null && itemView.isEnabled()) {
                loading = true;
                handler.onLoadMore();
            }
        }

        @Override
        public void setLoadMoreView(View view) {
        }

        @Override
        public void setLoadMoreUIHandler(LoadMoreUIHandler handler) {
        }

        @Override
        public void setLoadMoreHandler(LoadMoreHandler handler) {
            this.handler = handler;
        }

        @Override
        public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
            loading = false;
            // With no more pages the footer is disabled and shows the no-more text; otherwise it
            // shows the load-more text.
            itemView.setEnabled(hasMore);
            ((TextView) itemView).setText(hasMore ? R.string.forum_load_more : R.string.forum_no_more);
        }

        @Override
        public void loadMoreError(int errorCode, String errorMessage) {
            // The footer stays enabled, so the next attach or scroll to the end asks for the same
            // page again.
            loading = false;
        }

        @Override
        public void useDefaultFooter() {
        }

        void reset() {
            // Clears the loading flag and re-enables the footer; the footer text is left as it
            // was.
            loading = false;
            itemView.setEnabled(true);
        }
    }

    /**
     * Opens the post editor for the board held by callback.f, with the permission result and the
     * game from the callback in its arguments.
     */
    static class OpenPostEditorListener extends IResultListener {
        final ThemeFlowPostPermissionCallback callback;
        final CheckPostResult result;

        OpenPostEditorListener(ThemeFlowPostPermissionCallback callback, CheckPostResult result) {
            super();
            this.callback = callback;
            this.result = result;
        }

        @Override
        public void onResult(Bundle bundle) {
            Bundle args;
            // With sourceType 0 the args carry only the forum id and game id. Otherwise the theme id
            // and theme name are added. Both branches pass the extra string, empty when missing, and
            // the game info.
            if (this.callback.f.model.sourceType == 0) {
                args = ForumFormatter.PostBundleHelper.buildArgs(this.callback.f.model.forum.fid, this.callback.f.model.forum.gameId,
                        this.result);
                // An extra that is missing becomes an empty string.
                args.putString("a1", PostHelper.optString(this.callback.f.model.extra, ""));
                args.putParcelable("game_info", this.callback.game);
                EventCenter.getInstance().getEnvironment().startFragment(ForumPaths.FragmentPaths.forumEditFragment, args);
            } else {
                args = ForumFormatter.PostBundleHelper.buildArgs(this.callback.f.model.forum.fid, this.callback.f.model.forum.gameId,
                        this.result, this.callback.f.model.themeId, this.callback.f.themeName);
                args.putString("a1", PostHelper.optString(this.callback.f.model.extra, ""));
                args.putParcelable("game_info", this.callback.game);
                EventCenter.getInstance().getEnvironment().startFragment(ForumPaths.FragmentPaths.forumEditFragment, args);
            }
        }
    }
}
