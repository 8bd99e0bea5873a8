/*
 * Fragment that hosts a tabbed result page and drives it through SearchResultPresenter. show must
 * run first: it takes the host fragment wrapper, root view and suggestion container and creates
 * the presenter. onCreateView then inflates the pager and tabs, hides the root and attaches the
 * presenter, which installs the adapter through setPagerAdapter. Each search posts a
 * ReloadTabRunnable, puts this fragment into the root view's container and makes the root visible;
 * selectPosition treats its argument as a View visibility and tells visibilityListener only on a
 * change.
 */
package cn.brivovia.search.result.multi;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.framework.adapter.BaseFragmentWrapper;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.webFragment.BaseWebPageFragment;
import cn.brivovia.library.uilib.generic.CustomViewPager;
import android.support.design.widget.TabLayout;
import cn.brivovia.search.mvp.presenter.SearchPresenter;
import cn.brivovia.search.mvp.presenter.SearchResultHost;
import cn.brivovia.search.result.SearchResultCallback;
import cn.brivovia.search.suggestion.SuggestionContainer;
import cn.brivovia.search.widget.PositionListener;
import cn.brivovia.search.widget.TabPagerAdapter;

/**
 * 综合搜索结果页，使用 ViewPager 和 TabLayout 展示多个结果 Tab
 */
public class MixedSearchResultView extends BaseWebPageFragment implements SearchResultHost, SearchResultCallback, MultiSearchHost {

    /**
     * 显示结果的View的root view
     */
    View rootView;

    /**
     * 显示推荐的父view
     */
    SuggestionContainer suggestionView;

    /**
     * 搜索结果的 presenter
     */
    protected SearchResultPresenter presenter;

    /**
     * Told of each visibility change of rootView; set through bindListener and may be null.
     */
    PositionListener visibilityListener;

    /**
     * Adapter given by the presenter; its pageCreatedListener registers each tab's web view with
     * this fragment.
     */
    TabPagerAdapter pageHost;

    /**
     * 搜索结果页所在的 FragmentWrapper
     */
    BaseFragmentWrapper fragmentWrapper;

    @Override
    public final SearchPresenter getPresenter() {
        return presenter;
    }

    @Override
    public final void show(final BaseFragmentWrapper topFragmentWrapper, View searchResultRootView, SuggestionContainer relationSearchView) {
        setFragmentHost(topFragmentWrapper.fragmentHost);
        // bundleArguments is assigned before the presenter's onCreate, which receives
        // getBundleArguments().
        bundleArguments = topFragmentWrapper.getBundleArguments();
        fragmentWrapper = topFragmentWrapper;
        rootView = searchResultRootView;
        suggestionView = relationSearchView;

        presenter = new SearchResultPresenter();
        presenter.onCreate(getBundleArguments());
        presenter.suggestionView = suggestionView;
    }

    @Override
    public Context getContext() {
        // Works only after onCreateView has set fragmentView; an earlier call throws
        // NullPointerException.
        return fragmentView.getContext();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and reused on later calls; the presenter is attached only if show
        // has already created it.
        if (fragmentView == null) {
            fragmentView = new TextView(getActivity());
            fragmentView = inflater.inflate(R.layout.layout_view_pager_with_tab, container, false);
            pager = (CustomViewPager) findViewById(R.id.view_pager);
            pagerTabs = (TabLayout) findViewById(R.id.tab_layout);
            if (presenter != null) {
                // The root stays invisible until the posted ShowTabRunnable and
                // DelayedShowRunnable make it visible again.
                selectPosition(View.INVISIBLE);
                presenter.attach(this);
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final ViewPager getViewPager() {
        return pager;
    }

    @Override
    public final TabLayout getTabLayout() {
        return pagerTabs;
    }

    @Override
    public final void setPagerAdapter(PagerAdapter adapter) {
        // The cast requires a TabPagerAdapter; any other adapter throws ClassCastException.
        pageHost = (TabPagerAdapter) adapter;

        pageHost.pageCreatedListener = new TabViewListener(this);
        pager.setAdapter(adapter);
    }

    @Override
    public final void search(String keyword) {
        // There is no duplicate check here: each call with a presenter and pager posts a
        // ReloadTabRunnable, which runs after this method returns.
        if (presenter != null && pager != null) {
            pager.postDelayed(new ReloadTabRunnable(this, keyword), 0L);
        }
        // Needs show to have set fragmentWrapper and rootView; this fragment goes into the
        // container whose id is rootView's.
        fragmentWrapper.getChildFragmentManager().beginTransaction().replace(rootView.getId(), this).commitAllowingStateLoss();
        selectPosition(View.VISIBLE);
    }

    @Override
    public final void searchWithoutKeyword() {
        search(null);
    }

    @Override
    public final void selectPosition(int position) {
        if (rootView != null) {
            // Example: with the root INVISIBLE, a call with VISIBLE notifies the listener once; a
            // second VISIBLE call only sets the visibility again.
            if (rootView.getVisibility() != position && visibilityListener != null) {
                visibilityListener.onSelected(position);
            }
            rootView.setVisibility(position);
        }
    }

    @Override
    public final void bindListener(PositionListener listener) {
        this.visibilityListener = listener;
    }

    @Override
    public final boolean isReady() {
        // isShown is true only when the root and all its ancestors are visible and it is attached
        // to a window.
        return rootView != null && rootView.isShown();
    }
}
