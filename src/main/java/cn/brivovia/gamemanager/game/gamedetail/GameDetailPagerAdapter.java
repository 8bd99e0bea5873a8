package cn.brivovia.gamemanager.game.gamedetail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.gamedetail.fragment.RecommendGameFragment;
import cn.brivovia.gamemanager.game.gamedetail.view.NativeGameDetail;
import cn.brivovia.gamemanager.yz.R;

/** The detail page's tabs: the game's detail ("zq_detail") and related games ("zq_recommend"). */
final class GameDetailPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TAB_IDS = {"zq_detail", "zq_recommend"};

    private final String[] titles;
    private final Bundle args = new Bundle();
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    GameDetailPagerAdapter(FragmentManager fm, Context context, Game game) {
        super(fm);
        titles = new String[]{context.getString(R.string.game_detail_tab_detail), context.getString(R.string.game_detail_tab_recommend)};
        args.putParcelable("game", game);
        args.putInt("gameId", game.getGameId());
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = position == 0 ? new NativeGameDetail() : new RecommendGameFragment();
        fragment.setArguments(new Bundle(args));
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    /** The tab's fragment once the pager made it, else null. */
    Fragment getFragment(int position) {
        return fragments.get(position);
    }

    String getTabId(int position) {
        return TAB_IDS[position];
    }

    @Override
    public int getCount() {
        return TAB_IDS.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
