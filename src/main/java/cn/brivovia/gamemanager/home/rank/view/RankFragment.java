/*
 * Hosts the rank page: a toolbar, a tab strip and a view pager with one game list per rank tag.
 * The view is built once, then loadData shows loading and requests the tag list;
 * RankRequestCallback later creates the pager adapter, binds it to the pager and tabs, and may
 * preselect a tab. The adapter records each list fragment it creates by position, and onPause and
 * onResume use that record to save and restore each list's first visible row. Arguments survive
 * recreation by being saved under fragment_state and read back in onCreate.
 */
package cn.brivovia.gamemanager.home.rank.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.framework.adapter.BaseFragmentWrapper;
import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.home.rank.model.RankTagData;
import cn.brivovia.gamemanager.home.rank.request.RankTagListRequest;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.toolbar.SubToolBar;
import android.support.design.widget.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends BaseFragmentWrapper {
    private String fromSource;
    TabLayout tabLayout;
    ViewPager viewPager;
    RankTagPagerAdapter pagerAdapter;
    private SubToolBar toolBar;

    @Override
    public final Class getHostActivityClass() {
        return BrivoviaBizActivity.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Without the saved child fragments the pager must create its pages again through
            // getItem, which is also what fills the adapter's fragments record.
            savedInstanceState.remove("android:support:fragments"); //remove support lib fragments
            // Arguments written by onSaveInstanceState replace the current bundleArguments.
            if(savedInstanceState.containsKey("fragment_state")){
                this.bundleArguments = savedInstanceState.getBundle("fragment_state");
            }
        }
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation, so inflation, listener setup and the tag
        // request happen only the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_fragment_rank, container, false);
            tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
            viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
            toolBar = (SubToolBar) rootView.findViewById(R.id.header_bar);
            setStateView((NGStateView) rootView.findViewById(R.id.ng_state_view));
            stateView.getEmptyStateView().setType(NGStateView.EmptyViewType.TYPE_WITH_BUTTON_SUB);
            stateView.setState(NGStateView.ContentState.LOADING, null);
            stateView.setOnErrorToRetryClickListener(new RankRefreshListener(this));
            stateView.setOnErrorToRetryClickListener(new RankRetryListener(this));
            toolBar.setTitle(getResources().getString(R.string.new_games_rank));
            toolBar.listener = new RankToolBarListener(this);
            // bundle_show_or_hide_header set to true hides the toolbar; a missing flag or a
            // missing argument bundle shows it.
            if ((getBundleArguments() != null ? getBundleArguments().getBoolean("bundle_show_or_hide_header", false) : false)) {
                toolBar.setVisibility(View.GONE);
            } else {
                toolBar.showToolBar();
            }
            Bundle bundle = this.getBundleArguments();
            if (bundle != null) {
                // fromSource is set before the tag request, and getItem later passes it to every
                // list page.
                fromSource = bundle.getString("from");
            }
            loadData();
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pagerAdapter != null) {
            // getCount can exceed the number of pages created so far, so each index is checked
            // against the record and null entries are skipped.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                if (i < pagerAdapter.fragments.size() && pagerAdapter.fragments.get(i) != null) {
                    RankGameListFragment listFragment = pagerAdapter.fragments.get(i);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) listFragment.listView.getLayoutManager();
                    // Stored on the list fragment so onResume can post a RestoreScrollTask that
                    // returns to this row.
                    listFragment.firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
                }
            }
        }
    }

    final void loadData() {
        // Loading is shown on every call, so a retry from the error view first goes back to the
        // loading state.
        stateView.setState(NGStateView.ContentState.LOADING, null);
        RequestManager.getInstance().sendRequest(new RankTagListRequest(), new RankRequestCallback(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle arguments = getBundleArguments();
        if (arguments != null) {
            // Only the arguments are saved; onCreate reads them back under the same key, and the
            // class loader is set for reading the parcelables inside.
            outState.putParcelable("fragment_state", arguments);
            outState.setClassLoader(this.getClass().getClassLoader());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                if (i < pagerAdapter.fragments.size() && pagerAdapter.fragments.get(i) != null) {
                    RankGameListFragment listFragment = pagerAdapter.fragments.get(i);
                    // Each created list gets its own posted task, which reapplies the position
                    // saved in onPause.
                    TaskExecutor.post(new RestoreScrollTask(listFragment));
                }
            }
        }
    }

    @Override
    protected final boolean isRootPage() {
        return true;
    }

    @Override
    protected final boolean enablePageStat() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * tab adapter
     */
    final class RankTagPagerAdapter extends FragmentPagerAdapter {
        /**
         * Never null: a null list from the constructor becomes empty, so getCount returns 0.
         */
        final List<RankTagData> tags;
        /**
         * Indexed by pager position; an entry stays null until getItem creates that page.
         */
        final List<RankGameListFragment> fragments = new ArrayList();

        public RankTagPagerAdapter(FragmentManager fm, List<RankTagData> rankTagDataList) {
            super(fm);
            this.tags = rankTagDataList == null ? new ArrayList<RankTagData>() : rankTagDataList;
        }

        @Override
        public final Fragment getItem(int position) {
            // Every call makes a new list fragment whose arguments carry fromSource and the tag at
            // this position.
            RankGameListFragment fragment = new RankGameListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("from", fromSource);
            RankTagData data = tags.get(position);
            // A null tag is reported with the page count but still passed on; RankGameListFragment
            // then falls back to an empty RankTagData.
            if (data == null) {
                StatTracker.getInstance().addStat("rank_adapter_tag_null", String.valueOf(getCount()));
            }
            bundle.putParcelable("rankTag", data);
            fragment.bundleArguments = bundle;
            // Pads with nulls so set works at any position, e.g. getItem(3) on an empty record
            // adds four nulls, then sets index 3.
            while (fragments.size() <= position) {
                fragments.add(null);
            }
            // A later getItem for the same position replaces the earlier fragment in the record.
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public final int getCount() {
            return tags.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return tags.get(position).name;
        }

    }
}
