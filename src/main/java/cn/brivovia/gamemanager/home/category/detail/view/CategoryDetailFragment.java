/*
 * Shows a category's game list. onCreateView reads the category, tag, option and origin from the
 * fragment arguments and sets up the toolbar, header and list. It sends a category-info request
 * when no title is available, requests the filter statements and asks CategoryDetailPresenter for
 * the first page. The presenter reports back through the Callback methods, which switch
 * NGStateView between loading, content, error and empty and feed pages into
 * CategoryDetailGameRecyclerView. The view tree is built once and reused while rootView is set,
 * and the argument bundle is saved and restored so it survives recreation.
 */
package cn.brivovia.gamemanager.home.category.detail.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.BrivoviaBizFragment;
import cn.brivovia.gamemanager.home.category.detail.biz.CategoryDetailPresenter;
import cn.brivovia.gamemanager.home.category.detail.biz.CategoryInfoRequest;
import cn.brivovia.gamemanager.home.category.detail.biz.CategoryStatementRequest;
import cn.brivovia.gamemanager.home.category.detail.model.AdpGamesInfo;
import cn.brivovia.gamemanager.home.category.surface.model.CategorySelectItemData;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.imageloader.SharedImageLoader;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.recyclerview.FooterTextView;
import cn.brivovia.library.uilib.adapter.recyclerview.ImageScrollListener;
import cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter;
import cn.brivovia.library.uilib.adapter.toolbar.SubToolBar;

import java.util.ArrayList;
import java.util.List;

public class CategoryDetailFragment extends BrivoviaBizFragment implements CategoryDetailPresenter.Callback {

    /**
     * Category passed in under bundle_data. onCreateView replaces it with new
     * CategorySelectItemData(selectItem) before applyCategory edits its sub-category list.
     */
    CategorySelectItemData selectItem;

    /**
     * Tag of the category or sub-category being shown. It defaults to an empty string when the
     * argument is missing, and resolveSubCateFlag compares it against statFlag values.
     */
    String cateTag;

    /**
     * When non-empty, onCreateView does not start the initial loadGames call.
     */
    String option;

    private String from;

    private SubToolBar toolBar;
    private CategoryDetailGameRecyclerView gameRecyclerView;

    CategoryDetailHeaderView headerView;

    /**
     * Together with suppressLoading, this decides in onLoadStart whether the full-screen loading
     * state is shown. Both flags are cleared after each onLoadStart.
     */
    private boolean loadingRequested = false;
    CategoryDetailPresenter presenter;

    boolean suppressLoading = false;

    /**
     * Stores the argument bundle under fragment_state so onCreate can restore it after the
     * fragment is recreated. The class loader is set so that Parcelable values inside, such as
     * CategorySelectItemData, can be unparcelled.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle args = getBundleArguments();
        if (args != null) {
            outState.putParcelable("fragment_state", args);
            outState.setClassLoader(getClass().getClassLoader());
        }
    }

    /**
     * Restores bundleArguments before the presenter is created and before onCreateView reads them.
     * A new presenter is made on every onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("fragment_state")) {
            bundleArguments = savedInstanceState.getBundle("fragment_state");
        }
        presenter = new CategoryDetailPresenter(this);
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return gameRecyclerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views, listeners, requests and first load are set up only on the first call. Later
        // calls return the cached rootView, so coming back to the fragment does not reload.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_category_detail, container, false);
            gameRecyclerView = (CategoryDetailGameRecyclerView) rootView.findViewById(R.id.recyclerview);
            stateView = (NGStateView) rootView.findViewById(R.id.ng_state_view);
            headerView = (CategoryDetailHeaderView) rootView.findViewById(R.id.header);
            toolBar = (SubToolBar) rootView.findViewById(R.id.header_bar);
            boolean isHideTitleBar = false;
            Bundle args = getBundleArguments();
            if (args != null) {
                isHideTitleBar = args.getBoolean("hide_title_bar", false);
            }
            // With hide_title_bar the toolbar is removed from layout. Otherwise it gets back and
            // search buttons, and its actions go to ToolBarActionListener.
            if (isHideTitleBar) {
                toolBar.setVisibility(View.GONE);
            } else {
                toolBar.setBackVisible(true);
                toolBar.setSearchVisible(true);
                toolBar.setMoreVisible(false);
                toolBar.listener = new ToolBarActionListener(this);
            }

            args = getBundleArguments();
            if (args != null) {
                // These values are copied onto the list view and presenter before any load starts,
                // so the first rows and requests already carry them.
                selectItem = args.getParcelable("bundle_data");
                cateTag = args.getString("cateTag", "");
                option = args.getString("option");
                from = args.getString("from");
                gameRecyclerView.cateTag = cateTag;
                gameRecyclerView.from = from;
                presenter.typeId = args.getInt("", -1);
                presenter.cateName = args.getString("cateName");
                // Without a category object, the title comes from cateTitle. If that is empty, it
                // comes from a CategoryInfoRequest handled by CategoryInfoCallback.
                if (selectItem == null) {
                    String cateName = args.getString("cateTitle");
                    if (!TextUtils.isEmpty(cateName)) {
                        toolBar.setTitle(cateName);
                    } else {
                        RequestManager.getInstance().sendRequest(new CategoryInfoRequest(cateTag),
                                new CategoryInfoCallback(this));
                    }
                } else {
                    // With a category object, the title and header are filled at once by
                    // applyCategory. The statement request below then uses its statFlag instead of
                    // "0".
                    selectItem = new CategorySelectItemData(selectItem);
                    applyCategory();
                }
            }

            // 申请更多筛选条件
            RequestManager.getInstance().sendRequest(new CategoryStatementRequest(
                    selectItem == null ? "0" : selectItem.statFlag
            ), new CategoryStatementCallback(this));

            // 加载组件
            FooterTextView mLoadingView = new FooterTextView(getContext());
            mLoadingView.setFooterText(R.string.drop_down_list_footer_loading_text);
            FooterTextView mErrorView = new FooterTextView(getContext());
            mErrorView.setFooterText(R.string.network_load_err_click);
            // Tapping the error footer retries the page load through LoadMoreRetryClickListener.
            mErrorView.setOnClickListener(new LoadMoreRetryClickListener(this));
            // 占位View
            View mPlaceHolderView = new View(getContext());
            // 列表上拉回调
            LoadMoreAdapter.LoadMoreListener mLoadMoreListener = new GameLoadMoreListener(this);
            // 设置加载组件到列表
            gameRecyclerView.loadingView = mLoadingView;
            // These must be assigned before the first setGameList call, because they reach the
            // adapter only when setGameList creates it.
            gameRecyclerView.loadMoreListener = mLoadMoreListener;
            gameRecyclerView.errorView = mErrorView;
            gameRecyclerView.placeholderView = mPlaceHolderView;
            gameRecyclerView.addOnScrollListener(new ImageScrollListener(SharedImageLoader.getInstance(),
                    true,
                    true));

            // Retry from the full-screen error state goes through StateViewListener.
            stateView.setOnErrorToRetryClickListener(new StateViewListener(this));

            // Shows the loading state at once. A presenter callback later replaces it with
            // content, error or empty.
            stateView.setState(NGStateView.ContentState.LOADING, null);
            // With a non-empty option no games are requested here, and the state view stays in
            // LOADING until a presenter callback arrives.
            if (TextUtils.isEmpty(option))
                presenter.loadGames(cateTag);

            // Records a pg_categorylist page view with the category tag and origin.
            StatTracker.getInstance()
                    .addStat("pg_categorylist", "" + cateTag, from);
        }
        return rootView;
    }

    /**
     * 应用分类数据
     */
    final void applyCategory() {
        // Makes sure the first sub-category stands for the whole category. If the list is empty or
        // its first cateId differs from the category's, an entry with the category's cateId and
        // statFlag and an empty name is inserted at index 0. Example: category 12 with
        // sub-categories 30 and 31 becomes 12, 30, 31. A second call leaves it unchanged because
        // index 0 now matches.
        if(null != selectItem) {
            if (selectItem.subCategorys == null) {
                selectItem.subCategorys = new ArrayList<>();
            }
            if (selectItem.subCategorys.size() == 0 || selectItem.subCategorys.get(0).cateId != selectItem.cateId) {
                CategorySelectItemData.SubCategory allSubCate = new CategorySelectItemData.SubCategory();
                allSubCate.cateId = selectItem.cateId;
                allSubCate.statFlag = selectItem.statFlag;
                allSubCate.name = "";
                selectItem.subCategorys.add(0, allSubCate);
            }

            // Records cateTag as the selected sub-category flag, which the header reads through
            // categoryData.
            selectItem.selectSubCateFlag = cateTag;

            CategoryDetailHeaderView headerView = this.headerView;
            CategorySelectItemData category = selectItem;
            if (category == null) {
                return;
            }
            String selectedFlag = category.selectSubCateFlag;
            headerView.categoryData = category;
            if (!TextUtils.isEmpty(selectedFlag)) {
                headerView.categoryData.selectSubCateFlag = selectedFlag;
            }
            // The sub-category adapter is created and attached only once. Later calls just notify
            // it, because categoryData has already been replaced above.
            if (headerView.subCategoryAdapter == null) {
                headerView.subCategoryAdapter = headerView.new SubCategoryAdapter(headerView.getContext());
                headerView.subCategoryList.setAdapter(headerView.subCategoryAdapter);
            } else {
                headerView.subCategoryAdapter.notifyDataSetChanged();
            }
            toolBar.setTitle(selectItem.name);
        }
    }

    /**
     * Unregisters the presenter and header views from EventCenter so they stop receiving
     * notifications after the fragment is gone. The names here must match those used when
     * registering.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            CategoryDetailPresenter detailPresenter = presenter;
            EventCenter.getInstance()
                    .getEnvironment()
                    .unregisterNotification("category_statement_switch", detailPresenter);
        }
        if (headerView != null) {
            CategoryStatementView statementView = headerView.statementView;
            EventCenter.getInstance()
                    .getEnvironment()
                    .unregisterNotification("category_option_change", statementView);
            CategoryDetailHeaderView headerView = this.headerView;
            EventCenter.getInstance()
                    .getEnvironment()
                    .unregisterNotification("category_option_change", headerView);
        }
        super.onDestroy();
    }

    /**
     * The header gets the first chance to consume back. Only when handleBackPressed returns false
     * does the default handling run.
     */
    @Override
    public final boolean onBackPressed() {
        // 筛选条件切换
        if (headerView != null && headerView.handleBackPressed())
            return true;

        return super.onBackPressed();
    }

    @Override
    public final void onLoadStart() {
        // The full-screen loading state is shown only when neither flag is set. Clearing both
        // afterwards limits their effect to one load.
        if (!loadingRequested && !suppressLoading)
            stateView.setState(NGStateView.ContentState.LOADING, null);
        suppressLoading = false;
        loadingRequested = false;
    }

    @Override
    public final void onGamesLoaded(List<DownLoadItemDataWrapper> dataList, AdpGamesInfo adpGamesInfo, boolean isLoadMore, String bundleKeyTag, int bundleKeyTypeId, String bundleKeyCateName,
                        String bundleOption) {
        // Any successful result, first page or further page, switches the screen to content.
        stateView.setState(NGStateView.ContentState.CONTENT, null);

        // 分页加载
        if (isLoadMore) {
            // A further page goes straight to setGameList. Because the adapter already exists,
            // setGameList hands the list to a posted SetGameListRunnable.
            gameRecyclerView.setGameList(dataList, bundleKeyTag, bundleKeyTypeId, bundleKeyCateName, bundleOption);
        }
        // 加载首页，重置数据列表
        else {
            // For a first page the list stops scrolling and, if an adapter exists, is cleared and
            // its headers reset before the new data is set. restoreLoadMore is called on the
            // adapter afterwards.
            CategoryDetailGameRecyclerView recyclerView = this.gameRecyclerView;
            String subCateFlag = resolveSubCateFlag();
            recyclerView.stopScroll();
            if (recyclerView.adapter != null) {
                recyclerView.adapter.clear();
                recyclerView.adapter.resetHeaders();
            }
            // Set before setGameList so rows bound for this page carry the resolved sub-category
            // flag.
            recyclerView.subCateFlag = subCateFlag;
            recyclerView.setGameList(dataList, bundleKeyTag, bundleKeyTypeId, bundleKeyCateName, bundleOption);
            recyclerView.adapter.restoreLoadMore();
            // An AdpGamesHeader is added only when the ADP list has at least one game. Each
            // addition records a block_show stat for the category tag.
            if (adpGamesInfo != null && adpGamesInfo.getAdpGamesInfo() != null && adpGamesInfo.getAdpGamesInfo().size() > 0) {
                AdpGamesHeader header = new AdpGamesHeader();
                if (adpGamesInfo != null) {
                    header.adpGamesInfo = adpGamesInfo;
                    header.adpGames = adpGamesInfo.getAdpGamesInfo();
                }
                StatTracker.getInstance()
                        .addStat("block_show", "" + recyclerView.cateTag);
                recyclerView.adapter.addHeader(header);
                header.cateTag = recyclerView.cateTag;
                header.from = recyclerView.from;
            }
        }
    }

    /**
     * 添加子分类标识
     */
    private String resolveSubCateFlag() {
        // Returns the category's statFlag when cateTag equals it. Otherwise it returns the
        // statFlag of the first sub-category whose statFlag equals cateTag, or an empty string if
        // none matches. Example: statFlag "a", cateTag "b" and sub-categories "a" and "b" give
        // "b". Any exception, such as selectItem being null when no bundle_data was passed, is
        // swallowed and yields an empty string.
        String subCateFlag = "";
        try {
            if (!selectItem.statFlag.equals(cateTag)) {// 需要确定子分类flag
                for (CategorySelectItemData.SubCategory subCategory : selectItem.subCategorys) {
                    if (subCategory.statFlag.equals(cateTag)) {
                        subCateFlag = subCategory.statFlag;
                        break;
                    }
                }
            } else {
                subCateFlag = selectItem.statFlag;
            }
        } catch (Exception e) {
        }
        return subCateFlag;
    }

    @Override
    public final void onLoadError(boolean isLoadMore) {
        // A failed further page shows the error footer and keeps the rows already shown. A failed
        // first page replaces the screen with the error state.
        if (isLoadMore) {
            gameRecyclerView.adapter.showLoadMoreError();
        } else {
            stateView.setState(NGStateView.ContentState.ERROR, null);
        }
    }

    @Override
    public final void onLoadEmpty() {
        if (stateView != null) {
            stateView.setState(NGStateView.ContentState.EMPTY, null);
        }
    }

    /**
     * Shows the no-more footer, which setGameList configured as placeholderView.
     */
    @Override
    public final void onLoadEnd() {
        if (gameRecyclerView != null) {
            gameRecyclerView.adapter.showNoMore();
        }
    }
}
