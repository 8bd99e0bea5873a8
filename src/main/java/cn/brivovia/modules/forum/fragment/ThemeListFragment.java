/*
 * The fragment builds its ThemeListModel from the arguments in onCreate and inflates and wires its
 * views once in onCreateView, which also starts the first page request. Every request goes through
 * RequestManager with this fragment as the callback. The request carries a load-more flag that
 * onRequestFinished and onRequestError read back to choose between appending to the list and
 * replacing it. The type dropdown and the sort menu only change typeId or orderType and call
 * loadData. That request always fetches page 1 under both values, so the two filters combine and
 * each pick restarts the list.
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
import java.util.List;

import cn.brivovia.gamemanager.BrivoviaBizFragment;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.component.adapter.RecyclerListAdapter;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.uilib.adapter.floataction.FloatActionButton;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.toolbar.SubToolBar;
import cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter;
import cn.brivovia.library.uilib.model.pojo.PageInfo;
import cn.brivovia.modules.forum.model.ThemeListModel;
import cn.brivovia.modules.forum.model.pojo.Forum;
import cn.brivovia.modules.forum.model.pojo.Theme;
import cn.brivovia.modules.forum.model.pojo.UrlList;
import cn.brivovia.modules.forum.model.task.CheckPostTask;
import cn.brivovia.modules.forum.request.ThreadListRequest;
import cn.brivovia.modules.forum.view.CategoryPopupWindow;
import cn.brivovia.modules.forum.view.widget.OptionPopup;

/**
 * 版块帖子列表（旧版）: one board's threads, 20 a page, with the type dropdown, the sort menu, the
 * "my threads" bar, thread search and the floating post button. Arguments: "fid", "page" (the
 * page number naming the a1 of posts and searches).
 */
public class ThemeListFragment extends BrivoviaBizFragment implements RequestManager.ResultCallback,
        CategoryPopupWindow.CategorySelectListener, OptionPopup.OnOptionSelectListener {
    private static final int PAGE_SIZE = 20;

    /**
     * Shared by the adapter, which displays it, and the request callbacks, which fill it. It is
     * created in onCreate, so that must run before onCreateView builds the adapter on it.
     */
    ThemeListModel themeData;
    /** The sort: 0 publish time, 1 reply time, 2 hot. */
    int orderType;
    /** The picked type's id; the default entry's -9999 lists every type. */
    int typeId = -9999;

    SubToolBar toolBar;
    TextView typeFilterView;
    TextView sortView;
    View starBarBadge;
    FloatActionButton floatActionButton;
    CategoryPopupWindow categoryPopup;
    RecyclerView listView;
    RecyclerListAdapter<ThemeListModel> listAdapter;
    ThemeFlowBaseFragment.LoadMoreFooter loadMoreFooter;
    private View root;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getBundleArguments();
        // The "page" argument goes to the model's constructor. fid is set afterwards and is
        // overwritten by the server's forum fid once a page arrives.
        themeData = new ThemeListModel(args.getInt("page"));
        themeData.fid = args.getInt("fid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated only once. When the view is created again, the same widgets and
        // list come back without a new request, and only the first call shows loading and fetches
        // data.
        if (root == null) {
            root = inflater.inflate(R.layout.forum_theme_list, container, false);
            toolBar = (SubToolBar) root.findViewById(R.id.theme_list_toolbar);
            toolBar.listener = new SubToolBarAdapter() {
                @Override
                public void onBackClick() {
                    finishFragment();
                }
            };
            root.findViewById(R.id.theme_list_star_bar).setOnClickListener(new ThemeListStarBarClickListener(this));
            starBarBadge = root.findViewById(R.id.theme_list_star_badge);
            typeFilterView = (TextView) root.findViewById(R.id.theme_list_type);
            typeFilterView.setOnClickListener(new ThemeListTypeDropdownClickListener(this));
            root.findViewById(R.id.theme_list_top).setOnClickListener(new ThemeListTopClickListener(this));
            root.findViewById(R.id.theme_list_search).setOnClickListener(new ThemeListPublishClickListener(this));
            sortView = (TextView) root.findViewById(R.id.theme_list_sort);
            sortView.setOnClickListener(new ThemeListFilterClickListener(this));
            floatActionButton = (FloatActionButton) root.findViewById(R.id.theme_list_float_action);
            floatActionButton.setFloatActionListener(new ThemeListFloatActionListener(this));
            stateView = (NGStateView) root.findViewById(R.id.theme_list_state);
            // The error state's retry is handled by ThemeListEmptyRetryListener.
            stateView.setOnErrorToRetryClickListener(new ThemeListEmptyRetryListener(this));

            listView = (RecyclerView) root.findViewById(R.id.theme_list_list);
            listView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The adapter reads themeData directly, so changing the model and then calling
            // notifyDataSetChanged is enough to redraw the list.
            listAdapter = new RecyclerListAdapter<>(getContext(), themeData, R.layout.forum_theme_item, ThemeFlowBaseFragment.ThemeItemViewHolder.class, null);
            loadMoreFooter = new ThemeFlowBaseFragment.LoadMoreFooter(inflater.inflate(R.layout.forum_load_more_footer, listView, false));
            // no next page is asked for before the first one is in
            loadMoreFooter.itemView.setEnabled(false);
            loadMoreFooter.setLoadMoreHandler(new ThemeListLoadMoreListener(this));
            listAdapter.footers.addHolder(loadMoreFooter);
            listView.setAdapter(listAdapter);

            // Loading is shown before the request goes out, and it stays until onRequestFinished
            // or onRequestError replaces it.
            stateView.setState(NGStateView.ContentState.LOADING);
            loadData();
        }
        return root;
    }

    /** The first page under the current sort and type. */
    void loadData() {
        // Always page 1 with loadMore false, so the result replaces the list through updateData
        // instead of being appended.
        requestThemes(orderType, typeId, themeData.fid, 1, PAGE_SIZE, false);
    }

    void requestThemes(int orderType, int typeId, int fid, int page, int pageSize, boolean loadMore) {
        ThreadListRequest request = new ThreadListRequest(fid, typeId, orderType, page, pageSize);
        // The flag rides in the request itself, because the callbacks only get the Request back
        // and use it to tell a next-page result from a first-page one.
        request.getRequest().put("bundle_key_load_more", loadMore);
        RequestManager.getInstance().sendRequest(request, this);
    }

    /**
     * A further page exists only when the server's nextPage is past currPage. For example,
     * currPage 2 with nextPage 3 gives true, and 2 with 2 gives false. A null pageInfo, before any
     * page has loaded, gives false.
     */
    boolean hasMoreData() {
        return themeData.pageInfo != null && themeData.pageInfo.nextPage > themeData.pageInfo.currPage;
    }

    @Override
    public void onRequestFinished(Request request, Bundle bundle) {
        // A result can arrive after the fragment is detached. Returning early keeps it from
        // touching views or calling getString without a host.
        if (!isAdded()) {
            return;
        }
        ArrayList<Theme> themes = bundle.getParcelableArrayList("threadList");
        PageInfo pageInfo = bundle.getParcelable("page");
        // Without a thread list the model keeps its old data, but the list, the state view and the
        // footer are still refreshed below.
        if (themes != null) {
            Forum forum = bundle.getParcelable("forum");
            // A bundle with a thread list is taken to carry a non-null forum. Its fid replaces the
            // argument's.
            themeData.fid = forum.fid;
            themeData.types = bundle.getParcelableArrayList("typeList");
            if (request.getBoolean("bundle_key_load_more")) {
                themeData.appendThemes(themes);
            } else {
                // A first-page result replaces the list and the url list, and it keeps the model's
                // own page number.
                themeData.updateData(themes, (UrlList) bundle.getParcelable("urlList"), forum, themeData.pageNumber);
            }
            // Stored before hasMoreData is read at the end of this method, so the footer sees the
            // page that just arrived.
            themeData.pageInfo = pageInfo;
            toolBar.setTitle(themeData.getForumName());
        }
        listAdapter.notifyDataSetChanged();
        if (themeData.getDataCount() == 0) {
            stateView.setState(NGStateView.ContentState.EMPTY, getString(R.string.forum_no_any_recommend_theme));
        } else {
            stateView.setState(NGStateView.ContentState.CONTENT);
        }
        // The first argument is true when nothing new came back, and the second says whether
        // another page can be asked for.
        loadMoreFooter.loadMoreFinish(themes == null || themes.isEmpty(), hasMoreData());
    }

    @Override
    public void onRequestError(Request request, Bundle bundle, int errorCode, int subCode, String message) {
        if (!isAdded()) {
            return;
        }
        // A failed next page only marks the footer and keeps the rows already shown. A failed
        // first page switches the whole view to the error state.
        if (request.getBoolean("bundle_key_load_more")) {
            loadMoreFooter.loadMoreError(errorCode, message);
        } else {
            stateView.setState(NGStateView.ContentState.ERROR);
        }
    }

    /** A type picked in the dropdown ("id,type"): the first page of that type. */
    @Override
    public void onCategorySelected(String name, String value) {
        typeFilterView.setText(name);
        // The value is "id,type". For example, "12,news" gives 12. A first part that is not a
        // number throws NumberFormatException.
        typeId = Integer.parseInt(value.split(",")[0]);
        loadData();
    }

    /** The dropdown or the sort menu closed. */
    @Override
    public void onDismissed() {
        // This runs when either popup closes, so the type view is deselected even when it was the
        // sort menu that closed.
        typeFilterView.setSelected(false);
        if (categoryPopup != null && categoryPopup.isShowing()) {
            categoryPopup.dismiss();
        }
    }

    void showSortMenu() {
        List<OptionPopup.Option> options = new ArrayList<>();
        // onOptionSelected stores the picked index, not the value, so the order of these options
        // has to match the orderType codes 0, 1 and 2.
        options.add(new OptionPopup.Option(getString(R.string.theme_sort_by_publish), "0"));
        options.add(new OptionPopup.Option(getString(R.string.theme_sort_by_reply), "1"));
        options.add(new OptionPopup.Option(getString(R.string.theme_sort_by_hot), "2"));
        // The current orderType is passed as the index to show as already picked.
        new OptionPopup(getContext(), options, orderType, this).show(sortView);
    }

    /** A sort picked in the sort menu: the first page in that order. */
    @Override
    public void onOptionSelected(int index, String text, String value) {
        sortView.setText(text);
        orderType = index;
        loadData();
    }

    void scrollToTop() {
        listView.scrollToPosition(0);
    }

    /** The post button: checks that the user may post in this board. */
    void onFloatActionClick() {
        // forum stays null until a first page has loaded, so a tap before that does nothing.
        if (themeData.forum == null) {
            return;
        }
        // The result of the check goes to ThemeListPostPermissionCallback, which decides what
        // happens next.
        CheckPostTask task = new CheckPostTask(new ThemeListPostPermissionCallback(this));
        task.setTarget(themeData.forum, 0, 0);
        task.checkPost();
    }
}
