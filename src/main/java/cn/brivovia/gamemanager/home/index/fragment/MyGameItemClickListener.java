/*
 * Opens a game item from the my-games area when it is clicked. The item's redirect URL goes
 * through PageRouter, with a from parameter appended for content types 3 and 6, and a statistic
 * records the action derived from the content type and the fragment's current game count.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.text.TextUtils;
import android.view.View;

import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.gamemanager.game.mygame.model.GameExtendItem;
import cn.brivovia.library.stat.tracker.StatTracker;

final class MyGameItemClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;
    final GameExtendItem item;

    MyGameItemClickListener(UserCenterFragment fragment, GameExtendItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // A null or empty URL does nothing, not even the statistic.
        if (!TextUtils.isEmpty(this.item.detailRedirectUrl)) {
            String str = this.item.detailRedirectUrl;
            if (this.item.contentType == 3 || this.item.contentType == 6) {
                // The parameter is joined with &, so the URL is expected to already carry a query
                // string.
                str = str + "&from=grzy_wdyx";
            }
            PageRouter.navigate(str);
            StatTracker.getInstance().addStat("btn_mygame", UserCenterFragment.entryStatAction(this.fragment, this.item.contentType, true), String.valueOf(this.fragment.myGameCount));
        }
    }
}
