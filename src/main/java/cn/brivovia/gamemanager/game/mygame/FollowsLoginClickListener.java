/*
 * Click listener that first records an account-dialog button stat for the follows module. It then
 * opens the fragment's login dialog with the stored title, a fixed source tag and that same module
 * name.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.view.View;

import cn.brivovia.library.stat.tracker.StatTracker;

final class FollowsLoginClickListener implements View.OnClickListener {
    final MyFollowsFragment fragment;
    final String floatTitle;

    FollowsLoginClickListener(MyFollowsFragment myFollowsFragment, String title) {
        fragment = myFollowsFragment;
        floatTitle = title;
    }

    @Override
    public final void onClick(View v) {// 弹出登录框
        StatTracker.getInstance().addStat("btn_accountdlg", "grzx_wdyx_wddy");
        fragment.showLoginDialog(new FollowsLoginCallback(this), floatTitle, "floatview", "grzx_wdyx_wddy");
    }
}
