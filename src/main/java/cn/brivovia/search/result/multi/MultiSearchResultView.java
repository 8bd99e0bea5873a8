/*
 * Fragment for a tabbed search result page driven by MultiSearchResultHolder, with the same
 * lifecycle as MixedSearchResultView: show creates the presenter, onCreateView inflates the pager
 * and tab bar and attaches it, and each search posts a ReloadTabRunnable before placing this
 * fragment into the root view's container. It differs in keeping up to four pages on each side of
 * the current one alive, and in skipping a search whose key equals the last one while the root is
 * visible, tracked in the presenter's lastKeyword.
 */
package cn.brivovia.search.result.multi;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.framework.adapter.BaseFragmentWrapper;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.webFragment.BaseWebPageFragment;
import android.support.design.widget.TabLayout;
import cn.brivovia.search.mvp.presenter.SearchPresenter;
import cn.brivovia.search.mvp.presenter.SearchResultHost;
import cn.brivovia.search.result.SearchResultCallback;
import cn.brivovia.search.suggestion.SuggestionContainer;
import cn.brivovia.search.widget.PositionListener;
import cn.brivovia.search.widget.TabPagerAdapter;

/**
 * 多 Tab 搜索结果页
 */
public class MultiSearchResultView extends BaseWebPageFragment implements SearchResultHost, SearchResultCallback, MultiSearchHost {

    /**
     * 搜索结果的 presenter
     */
    protected MultiSearchResultHolder presenter;
    /**
     * 显示推荐的父view
     */
    SuggestionContainer suggestionView;
    /**
     * Adapter handed in by the presenter through setPagerAdapter.
     */
    TabPagerAdapter pagerAdapter;
    /**
     * 搜索结果页所在的 FragmentWrapper
     */
    BaseFragmentWrapper fragmentWrapper;
    /**
     * 显示结果的View的root view
     */
    View rootView;
    /**
     * Receives each visibility change of rootView; may be null.
     */
    PositionListener visibilityListener;
    protected TabLayout tabLayout;
    protected ViewPager viewPager;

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

        presenter = new MultiSearchResultHolder();
        presenter.onCreate(getBundleArguments());
        presenter.suggestionView = suggestionView;
    }

    @Override
    public Context getContext() {
        // Throws until onCreateView has set fragmentView.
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
        // The view is built once and later calls return it; attaching is skipped when show has not
        // created the presenter.
        if (fragmentView == null) {
            fragmentView = new TextView(getActivity());
            fragmentView = inflater.inflate(R.layout.layout_view_pager_with_tab, container, false);
            viewPager = (ViewPager) findViewById(R.id.view_pager);
            // Pages within four positions of the current one are kept alive, so switching tabs
            // does not destroy their web views.
            viewPager.setOffscreenPageLimit(4);
            tabLayout = (TabLayout) findViewById(R.id.tab_layout);
            if (presenter != null) {
                // The root stays hidden until the presenter's posted steps make it visible again.
                selectPosition(View.INVISIBLE);
                presenter.attach(this);
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public final TabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public final void setPagerAdapter(PagerAdapter adapter) {
        // Requires a TabPagerAdapter; the listener registers each created page's web view with
        // this fragment.
        this.pagerAdapter = (TabPagerAdapter) adapter;

        this.pagerAdapter.pageCreatedListener = new TabViewListener(this);
        this.viewPager.setAdapter(adapter);
    }

    /**
     * The duplicate check compares the keyword argument, or the source id when the keyword is
     * null. A call with the same key is skipped while the page is visible.
     */
    @Override
    public final void search(String keyword) {
        if (presenter != null && viewPager != null) {
            // Key examples: keyword "a" gives "a"; a null keyword with source id "s" gives "s"; a
            // null keyword with no source id gives the empty string.
            String source;
            if (keyword != null) {
                source = keyword;
            } else if (presenter.searchModel.getSourceId() == null) {
                source = "";
            } else {
                source = presenter.searchModel.getSourceId();
            }
            // 关键词未变且结果页可见时，不重复加载
            if (TextUtils.equals(presenter.lastKeyword, source) && rootView.getVisibility() == View.VISIBLE) {
                // The early return also skips the fragment replace and the visibility change
                // below.
                return;
            }
            presenter.lastKeyword = source;
            // The runnable gets the raw keyword, possibly null, not the computed key; posting it
            // makes the reload run after this call.
            viewPager.postDelayed(new ReloadTabRunnable(this, keyword), 0L);
        }
        // Runs even without a presenter or pager; fragmentWrapper and rootView must have been set
        // by show.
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
            // Example: with the root INVISIBLE, a call with VISIBLE notifies the listener and
            // shows the root; repeating the call notifies nothing.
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
        // True only when the root and all its ancestors are visible and it is attached to a
        // window.
        return rootView != null && rootView.isShown();
    }
}
