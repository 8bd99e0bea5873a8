/*
 * Hosts the personal game hub as a five-tab view pager with a tools icon in the toolbar.
 * createFragment builds each tab's fragment by position and, for the installed and follows tabs,
 * posts a fly runnable that gets the new fragment. onTabSelected logs a stat event for each tab
 * switch, and the pager opens on the tab index passed in the arguments.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.brivovia.framework.adapter.FlyAnimViewPagerFragment;
import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.game.reserve.page.myreserve.fragment.MyReserveGameFragment;
import cn.brivovia.gamemanager.game.tryplay.page.mytryplay.fragment.MyTryPlayGameFragment;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.RegisterNotifications;
import cn.brivovia.genericframework.ui.BaseFragment;
import cn.brivovia.library.stat.tracker.StatTracker;
import android.support.design.widget.TabLayout;
import cn.brivovia.modules.account.AccountSession;

/**
 * 我的游戏tab
 */
@RegisterNotifications(value = {})
public class MyGamesManagerFragment extends FlyAnimViewPagerFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title order must match the positions used in createFragment and onTabSelected:
        // installed, reservations, follows, purchases, trial play.
        tabTitles = new String[]{"已装", "预约", "关注", "购买", "试玩"};

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected final CharSequence getTitle() {
        return "我的游戏";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Shows the tools icon and sends toolbar clicks to ManagerToolbarListener. Bundle.getInt
        // returns 0 for a missing key, so without the argument the pager stays on the installed
        // tab.
        toolBar.setOptionIconVisible(true).setOptionIcon(R.raw.ng_navbar_icon_tools_dark);
        toolBar.listener = new ManagerToolbarListener(this);
        // the page that opened the hub may name the tab to show, e.g. 1 = reservations
        viewPager.setCurrentItem(getBundleArguments().getInt("tab_select_index"));
    }

    @Override
    public final Class getHostActivityClass() {
        return BrivoviaBizActivity.class;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Ignores every notification; the class annotation registers none.
    @Override
    public void onNotify(EventMessage msg) {
    }

    @Override
    protected final void initIndicator(LinearLayout indicatorLl) {
        super.initIndicator(indicatorLl);
    }

    // Positions 0 and 2 cast the loaded fragment to its class and post a runnable with it on the
    // handler, so it runs after the current message. Any position outside 0 to 4 returns null.
    @Override
    protected final BaseFragment createFragment(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = loadFragment(MyGamesFragment.class.getName());
                MyGamesFragment myGamesFragment = (MyGamesFragment) fragment;
                handler.post(new MyGamesFlyRunnable(this, myGamesFragment));
                break;
            case 1:
                fragment = loadFragment(MyReserveGameFragment.class.getName());
                break;
            case 2:
                fragment = loadFragment(MyFollowsFragment.class.getName());
                MyFollowsFragment myFollowsFragment = (MyFollowsFragment) fragment;
                handler.post(new MyFollowsFlyRunnable(this, myFollowsFragment));
                break;
            case 3:
                fragment = loadFragment(MyBoughtGameFragment.class.getName());
                break;
            case 4:
                fragment = loadFragment(MyTryPlayGameFragment.class.getName());
                break;
        }
        return fragment;
    }

    @Override
    protected final void onRechargeViewClick(View rechargeTv) {
    }

    @Override
    public final boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int pos = tab.getPosition();

        // Login state is worked out for every tab but sent only for positions 1 to 4; position 0
        // logs without it. Example: switching to tab 3 while logged out sends tab_my_bought_games
        // with "n".
        String loginStatus = AccountSession.getInstance().isLogin() ? "y" : "n";
        if (pos == 0) {
            StatTracker.getInstance().addStat("tab_mygames", "grzx_wdyx");
        } else if (pos == 2) {
            StatTracker.getInstance().addStat("tab_myfollowgames", "grzx_wdyx", loginStatus);
        } else if (pos == 3) {
            StatTracker.getInstance().addStat("tab_my_bought_games", "grzx_wdyx", loginStatus);
        } else if (pos == 1) {
            StatTracker.getInstance().addStat("tab_my_reserve_games", "grzx_wdyx", loginStatus);
        } else if (pos == 4) {
            StatTracker.getInstance().addStat("tab_mytrialplaygames", "grzx_wdyx", loginStatus);
        }
    }
}
