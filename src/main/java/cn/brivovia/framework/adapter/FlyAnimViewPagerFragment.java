/*
 * Base for pages made of tabs. A subclass supplies the title, the tabTitles array and a fragment
 * per position. onViewCreated wires the toolbar, a ViewPager whose adapter reads those, and a
 * TabLayout bound to the pager. The root view is inflated once and reused, and tab selection
 * events arrive at this class's empty overrides for subclasses to fill in.
 */
package cn.brivovia.framework.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.brivovia.gamemanager.home.main.home.view.FlyAnimationLinearLayout;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.ui.BaseFragment;
import cn.brivovia.library.uilib.adapter.toolbar.SubToolBar;
import cn.brivovia.library.uilib.generic.ControllableViewPager;

/**
 * A page of tabs (tabTitles) under a sub toolbar, each tab a fragment the subclass creates; the
 * root layout lets list items fly to the toolbar's download button.
 */
public abstract class FlyAnimViewPagerFragment extends BaseFragmentWrapper implements TabLayout.OnTabSelectedListener {

    /**
     * Must be filled before onViewCreated, which reads its length for the offscreen limit and the
     * page count.
     */
    protected String[] tabTitles = new String[0];

    public FlyAnimationLinearLayout flyAnimationLayout;

    public SubToolBar toolBar;

    /**
     * Bound to the main looper so subclasses can post UI work from any thread.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());

    protected ControllableViewPager viewPager;

    protected TabLayout tabLayout;

    protected abstract CharSequence getTitle();

    /** The fragment of the tab at this position. */
    protected abstract BaseFragment createFragment(int position);

    /** Whether the tabs may be changed by swiping. */
    public boolean isSwipeEnabled() {
        return true;
    }

    protected void onRechargeViewClick(View rechargeTv) {
    }

    protected BaseFragment loadFragment(String className) {
        // Creates the fragment by class name through its no-argument constructor and casts it; a
        // class that is not a BaseFragment fails the cast.
        return (BaseFragment) Fragment.instantiate(getContext(), className);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An existing root view is reused, so the layout is inflated only once per page object.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fly_anim_view_pager, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        flyAnimationLayout = (FlyAnimationLinearLayout) view.findViewById(R.id.fly_animation_layout);
        toolBar = (SubToolBar) view.findViewById(R.id.header_bar);
        toolBar.setTitle(getTitle());
        viewPager = (ControllableViewPager) view.findViewById(R.id.viewpager);
        viewPager.setScrollEnabled(isSwipeEnabled());
        // Setting the limit to the tab count keeps every tab's fragment alive once created.
        // ViewPager raises a value below 1, such as with no tabs, to 1.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        // The child fragment manager ties the tab fragments to this page. FragmentPagerAdapter
        // calls getItem only when no fragment for a position exists yet, so createFragment is not
        // called again for a kept tab.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return createFragment(position);
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles come from the same array, so a title and its fragment share a position.
                return tabTitles[position];
            }
        });
        initIndicator((LinearLayout) view.findViewById(R.id.indicator_layout));
    }

    /** Sets up the tab strip in the indicator row over the pager. */
    protected void initIndicator(LinearLayout indicatorLl) {
        tabLayout = (TabLayout) indicatorLl.findViewById(R.id.tabLayout);
        // Must follow setAdapter: the tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
        // This page hears tab changes; the empty overrides below do nothing unless a subclass
        // fills them.
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
