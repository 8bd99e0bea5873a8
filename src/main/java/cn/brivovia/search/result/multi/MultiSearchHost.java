/*
 * Lets SearchResultPresenter reach the result page's pager, tab bar, adapter slot and context
 * without knowing which fragment implements it.
 */
package cn.brivovia.search.result.multi;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import android.support.design.widget.TabLayout;

/**
 * 多 Tab 搜索结果页的宿主
 */
public interface MultiSearchHost {

    ViewPager getViewPager();

    TabLayout getTabLayout();

    void setPagerAdapter(PagerAdapter adapter);

    Context getContext();
}
