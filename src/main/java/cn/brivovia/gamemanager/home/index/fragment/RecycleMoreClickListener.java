/*
 * Opens the recycle section's more page: url is the response-level URL, and item is used only for
 * the game id in the statistic.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.text.TextUtils;
import android.view.View;

import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.client_server_biz.user.recycle.ListResponse;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.modules.account.AccountSession;

final class RecycleMoreClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;
    final String url;
    final ListResponse.ResponseDataList item;

    RecycleMoreClickListener(UserCenterFragment fragment, String str, ListResponse.ResponseDataList responseDataList) {
        this.fragment = fragment;
        this.url = str;
        this.item = responseDataList;
    }

    @Override
    public final void onClick(View view) {
        // A null or empty url makes the click do nothing, with no navigation and no statistic.
        if (!TextUtils.isEmpty(this.url)) {
            PageRouter.navigate(this.url);
            // The login state in the statistic is read at click time.
            StatTracker.getInstance().addStat("btn_more", "grzx_zhjz", String.valueOf(this.item.gameId), String.valueOf(AccountSession.getInstance().isLogin()));
        }
    }
}
