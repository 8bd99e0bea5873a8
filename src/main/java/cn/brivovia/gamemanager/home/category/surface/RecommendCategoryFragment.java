/*
 * Builds the categories list with a loading footer, an error footer and an empty no-more footer.
 * It then starts two loads at once: the first page of recommended categories through the shared
 * pager, and the navigation request, whose entries become a list header when they arrive. Page
 * results come back through PageCallback, which replaces or appends items and switches the state
 * view; the loading footer asks the pager for the next page. Every tap builds an argument bundle
 * and goes through openCategoryDetail, which tags the source, opens the detail page and records a
 * stat.
 */
package cn.brivovia.gamemanager.home.category.surface;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.home.category.surface.model.CategoryNavigation;
import cn.brivovia.gamemanager.home.category.surface.model.CategorySelectItemData;
import cn.brivovia.gamemanager.home.category.surface.model.RecommendCategoryPager;
import cn.brivovia.gamemanager.home.category.surface.model.pojo.RecommendCategoryItem;
import cn.brivovia.gamemanager.home.category.surface.request.NavigationRequest;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.ui.BaseFragment;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.model.paging.PagingCallback;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.recyclerview.BaseViewHolder;
import cn.brivovia.library.uilib.adapter.recyclerview.FooterTextView;
import cn.brivovia.library.uilib.adapter.recyclerview.IndexedItem;
import cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories tab: the category navigation above the recommended categories, page by page.
 * A navigation entry, a category with sub-categories (view type 0) or with games (view type 1)
 * opens its category detail page.
 */
public class RecommendCategoryFragment extends BaseFragment {

    /**
     * Class name of the page that startFragment opens for every navigation entry and category row.
     */
    static final String CATEGORY_DETAIL_PAGE = "cn.brivovia.gamemanager.home.category.detail.view.CategoryDetailFragment";

    NGStateView stateView;
    CategoryAdapter adapter;
    /**
     * One pager serves the first page and every next page, so which page comes next depends on the
     * loads made before.
     */
    final RecommendCategoryPager pager = new RecommendCategoryPager();
    NavigationHeader navigationHeader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_category_landing, container, false);
        stateView = (NGStateView) view.findViewById(R.id.ng_state_view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CategoryAdapter(getContext());
        FooterTextView loadingFooter = new FooterTextView(getContext());
        loadingFooter.setFooterText(R.string.drop_down_list_footer_loading_text);
        // Once the loading footer is reached, the pager is asked for the page after the last one
        // loaded; PageCallback(false) appends that page.
        adapter.setLoadMoreView(loadingFooter, new LoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                pager.onPageLoaded(new PageCallback(false));
            }
        });
        FooterTextView errorFooter = new FooterTextView(getContext());
        errorFooter.setFooterText(R.string.network_load_err_click);
        errorFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // restoreLoadMore swaps the error footer for the loading footer, so the next page
                // is asked for again.
                adapter.restoreLoadMore();
            }
        });
        adapter.setErrorView(errorFooter);
        // A blank view as the no-more footer means the end of the list shows nothing.
        adapter.setNoMoreView(new View(getContext()));
        recyclerView.setAdapter(adapter);
        stateView.setOnErrorToRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPage();
            }
        });
        loadFirstPage();
        // The navigation request runs at the same time as the first page, so the header may appear
        // before or after the categories.
        RequestManager.getInstance().sendRequest(new NavigationRequest(), new RequestManager.ResultCallback() {
            @Override
            public void onRequestFinished(Request request, Bundle resultData) {
                ArrayList<CategoryNavigation> navigations = resultData.getParcelableArrayList("bundle_data");
                // The header is added only if the fragment is still attached and the server sent
                // at least one entry; on an error nothing happens and the page shows without
                // navigation.
                if (isAdded() && navigations != null && !navigations.isEmpty()) {
                    navigationHeader = new NavigationHeader(navigations);
                    adapter.addHeader(navigationHeader);
                }
            }

            @Override
            public void onRequestError(Request request, Bundle resultData, int errorCode, int errorType, String message) {
            }
        });
        return view;
    }

    /**
     * Static, so that both the navigation header and the category holders can use it; it writes
     * "from" into the caller's bundle before handing that bundle on.
     */
    static void openCategoryDetail(Bundle args) {
        args.putString("from", "fl");
        EventCenter.getInstance().getEnvironment().startFragment(CATEGORY_DETAIL_PAGE, args);
        // The stat carries the cateTag already in args, which is navigation.cateTag for a
        // navigation entry and statFlag for a category row.
        StatTracker.getInstance().addStat("btn_category", args.getString("cateTag"));
    }

    /** The category navigation: one entry per navigation category, side by side. */
    static final class NavigationHeader implements LoadMoreAdapter.ItemView {
        final List<CategoryNavigation> navigations;

        NavigationHeader(List<CategoryNavigation> navigations) {
            this.navigations = navigations;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            // A LinearLayout is horizontal by default, so the entries sit in one row.
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            for (final CategoryNavigation navigation : navigations) {
                TextView entry = new TextView(parent.getContext());
                entry.setText(navigation.name);
                // setPadding takes raw pixels, so this spacing is not scaled by screen density.
                entry.setPadding(24, 24, 24, 24);
                entry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle args = new Bundle();
                        args.putString("cateTag", navigation.cateTag);
                        args.putString("cateTitle", navigation.name);
                        openCategoryDetail(args);
                    }
                });
                row.addView(entry);
            }
            return row;
        }

        /**
         * Left empty because onCreateView builds the whole row from the fixed navigation list.
         */
        @Override
        public void onBindView(View view) {
        }
    }

    void loadFirstPage() {
        // Used both at start-up and when retrying from the error state; either way the state view
        // shows loading until PageCallback(true) answers.
        stateView.setState(NGStateView.ContentState.LOADING);
        pager.onPageResult(true, new PageCallback(true));
    }

    /** Puts a loaded page in the list: the first page replaces it, a next page is appended. */
    final class PageCallback implements PagingCallback {
        final boolean firstPage;

        PageCallback(boolean firstPage) {
            this.firstPage = firstPage;
        }

        @Override
        public void onSuccess(Object data, Object extra) {
            // A result can arrive after the fragment has left its activity; touching the adapter
            // or state view then is skipped.
            if (!isAdded()) {
                return;
            }
            List<IndexedItem<RecommendCategoryItem>> items = (List<IndexedItem<RecommendCategoryItem>>) data;
            if (firstPage) {
                adapter.setData(items);
                // An empty first page shows the empty state rather than an empty list.
                stateView.setState(items.isEmpty() ? NGStateView.ContentState.EMPTY : NGStateView.ContentState.CONTENT);
            } else {
                adapter.addAll(items);
            }
            // Checked after either kind of page, so a single-page result already ends with the
            // no-more footer and the loading footer is never reached.
            if (!pager.hasMorePages()) {
                adapter.showNoMore();
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            if (!isAdded()) {
                return;
            }
            // A failed first page shows the full error state with its retry button; a failed next
            // page only swaps in the error footer, so the items already shown stay.
            if (firstPage) {
                stateView.setState(NGStateView.ContentState.ERROR);
            } else {
                adapter.showLoadMoreError();
            }
        }
    }

    static final class CategoryAdapter extends LoadMoreAdapter<IndexedItem<RecommendCategoryItem>> {

        CategoryAdapter(Context context) {
            super(context, null);
        }

        @Override
        public int getItemType(int position) {
            // The item's own position field is used as the view type, so the type comes from the
            // data, not from where the item sits in the list.
            return getItem(position).position;
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // All view types share one holder class; bindData tells them apart by the same
            // position field.
            return new CategoryViewHolder(parent.getContext());
        }
    }

    /** A category: its name, then its sub-categories or its games; a tap opens its detail page. */
    static final class CategoryViewHolder extends BaseViewHolder<IndexedItem<RecommendCategoryItem>> implements View.OnClickListener {
        final TextView nameView;
        final TextView contentView;
        RecommendCategoryItem category;

        CategoryViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Twelve density-independent pixels turned into pixels and truncated: density 2.0
            // gives 24, density 1.5 gives 18.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            root.setPadding(padding, padding, padding, padding);
            nameView = new TextView(context);
            // setTextSize with no unit is in scaled pixels.
            nameView.setTextSize(16);
            contentView = new TextView(context);
            root.addView(nameView);
            root.addView(contentView);
            root.setOnClickListener(this);
        }

        @Override
        public void bindData(IndexedItem<RecommendCategoryItem> data) {
            super.bindData(data);
            category = data.item;
            nameView.setText(category.name);
            StringBuilder content = new StringBuilder();
            // Type 0 lists sub-category names joined by " · ": names "A", "B", "C" give "A · B ·
            // C"; the separator is added only once something is already in the text.
            if (data.position == 0) {
                for (CategorySelectItemData.SubCategory sub : category.subCategorys) {
                    content.append(content.length() > 0 ? " · " : "").append(sub.name);
                }
            } else if (category.subGameList != null) {
                for (int i = 0; i < category.subGameList.size(); i++) {
                    // Each game in the raw array gives the name inside its "base" object; a game
                    // without "base" adds an empty name.
                    JSONObject base = category.subGameList.getJSONObject(i).getJSONObject("base");
                    content.append(content.length() > 0 ? " · " : "").append(base == null ? "" : base.getString("name"));
                }
            }
            contentView.setText(content);
            // With nothing to list, the second line is removed, so the row shows only the category
            // name.
            contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onClick(View view) {
            Bundle args = new Bundle();
            // The detail page gets the whole category, with statFlag passed as its cateTag;
            // category is the one last bound to this holder.
            args.putParcelable("bundle_data", category);
            args.putString("cateTag", category.statFlag);
            openCategoryDetail(args);
        }
    }
}
