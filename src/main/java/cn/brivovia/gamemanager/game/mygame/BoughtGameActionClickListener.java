/*
 * Click handler that, on any click, sends the page router to the url held by the given header
 * view; the url is read at click time, not when the listener is built.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.view.View;

import cn.brivovia.framework.router.PageRouter;

final class BoughtGameActionClickListener implements View.OnClickListener {
    final MyBoughtGameFragment.AccountBookHeaderView holder;

    BoughtGameActionClickListener(MyBoughtGameFragment.AccountBookHeaderView headerView) {
        holder = headerView;
    }

    @Override
    public final void onClick(View v) {// 跳转到对应的页面
        PageRouter.navigate(holder.url);
    }
}
