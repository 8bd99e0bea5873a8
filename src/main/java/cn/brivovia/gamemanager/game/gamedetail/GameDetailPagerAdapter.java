/*
 * Builds the ordered tab list once in the constructor, then serves one fragment per position from
 * it. Position is the only key shared by tabs, urls and fragments, so a web tab's url is stored
 * under the index that tab is about to take. getItem chooses the fragment type from urls and the
 * tab tag, then gives it a copy of the shared game arguments plus its own tabId and url.
 * instantiateItem keeps whatever fragment the pager ends up showing, so getFragment can reach it
 * later.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.gamedetail.fragment.GameDetailForumFlowFragment;
import cn.brivovia.gamemanager.game.gamedetail.fragment.GameDetailWebChildFragment;
import cn.brivovia.gamemanager.game.gamedetail.fragment.RecommendGameFragment;
import cn.brivovia.gamemanager.game.gamedetail.model.GameDetailTabInfo;
import cn.brivovia.gamemanager.game.gamedetail.model.GameTabInfo;
import cn.brivovia.gamemanager.game.gamedetail.view.NativeGameDetail;
import cn.brivovia.gamemanager.yz.R;

/**
 * The detail page's tabs, each a GameDetailTabInfo (its tag and title): the game's detail ("zq_detail"),
 * its forum ("zq_forum") when the game has a board,
 * then its web tabs with a page: gifts ("zq_gift", tab id 2) and strategy ("zq_strategy", tab id 3),
 * and its related games ("zq_recommend").
 */
final class GameDetailPagerAdapter extends FragmentPagerAdapter {
    /**
     * Order in this list is the pager order, so getCount, getPageTitle and getTabId all index
     * straight into it.
     */
    private final ArrayList<GameDetailTabInfo> tabs = new ArrayList<>();
    /**
     * Filled at the end of the constructor and never handed out directly; getItem copies it for
     * each fragment.
     */
    private final Bundle args = new Bundle();
    /**
     * Filled only by instantiateItem and never cleared here, so an entry stays until its position
     * is replaced.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();
    /**
     * Holds entries only for web tabs, so a null lookup in getItem means the tab is not a web tab.
     */
    private final SparseArray<String> urls = new SparseArray<>();

    GameDetailPagerAdapter(FragmentManager fm, Context context, Game game, List<GameTabInfo> webTabs) {
        super(fm);
        addTab("zq_detail", context.getString(R.string.game_detail_tab_detail));
        // The forum tab shifts every later position by one: with a board the gift tab sits at
        // position 2, and without one at position 1.
        if (game.base != null && game.base.forumId > 0) {
            addTab("zq_forum", context.getString(R.string.game_detail_tab_forum));
        }
        for (GameTabInfo webTab : webTabs) {
            // Only tab ids 2 and 3 get a tag. Any other id, or a listed tab with an empty url, is
            // skipped entirely.
            String tag = webTab.tabId == 2 ? "zq_gift" : webTab.tabId == 3 ? "zq_strategy" : null;
            if (tag != null && !TextUtils.isEmpty(webTab.url)) {
                // This must run before addTab, because tabs.size() is then exactly the index the
                // new tab will get.
                urls.put(tabs.size(), webTab.url);
                addTab(tag, webTab.title);
            }
        }
        addTab("zq_recommend", context.getString(R.string.game_detail_tab_recommend));
        args.putParcelable("game", game);
        args.putInt("gameId", game.getGameId());
        // A game without base data gets fid 0, the same value that keeps the forum tab out.
        args.putInt("fid", game.base != null ? game.base.forumId : 0);
    }

    private void addTab(String tag, String title) {
        GameDetailTabInfo tab = new GameDetailTabInfo();
        tab.tabTag = tag;
        tab.title = title;
        tabs.add(tab);
    }

    @Override
    public Fragment getItem(int position) {
        // The url check comes first, so web tabs win over any tag. The detail tab, and any
        // unmatched tag, falls through to NativeGameDetail.
        Fragment fragment = urls.get(position) != null ? new GameDetailWebChildFragment()
                : "zq_recommend".equals(getTabId(position)) ? new RecommendGameFragment()
                : "zq_forum".equals(getTabId(position)) ? new GameDetailForumFlowFragment() : new NativeGameDetail();
        // A per-fragment copy keeps tabId and url from leaking into the shared bundle or into
        // other tabs' arguments.
        Bundle tabArgs = new Bundle(args);
        tabArgs.putString("tabId", getTabId(position));
        tabArgs.putString("url", urls.get(position));
        fragment.setArguments(tabArgs);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment the FragmentManager already holds instead of
        // calling getItem, and caching that result keeps getFragment pointing at the fragment
        // actually on screen.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    /** The tab's fragment once the pager made it, else null. */
    Fragment getFragment(int position) {
        return fragments.get(position);
    }

    String getTabId(int position) {
        return tabs.get(position).tabTag;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }
}
