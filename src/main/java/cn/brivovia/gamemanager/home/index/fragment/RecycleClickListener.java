/*
 * Handles a click on the account recycle entry. The statistic with the item's game id and the
 * login state is recorded before branching, so both cases are counted. A logged-in user goes
 * straight to the item URL, while others go through the fragment's login flow, whose
 * RecycleLoginCallback refreshes the recycle info instead of navigating.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.view.View;

import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.client_server_biz.user.recycle.ListResponse;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.modules.account.AccountSession;

final class RecycleClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;
    final ListResponse.ResponseDataList item;

    RecycleClickListener(UserCenterFragment fragment, ListResponse.ResponseDataList responseDataList) {
        this.fragment = fragment;
        this.item = responseDataList;
    }

    @Override
    public final void onClick(View view) {
        StatTracker.getInstance().addStat("btn_recycle", "grzx_zhjz", String.valueOf(this.item.gameId), String.valueOf(AccountSession.getInstance().isLogin()));
        if (AccountSession.getInstance().isLogin()) {
            PageRouter.navigate(this.item.url);
        } else {
            this.fragment.runAfterLogin(new RecycleLoginCallback(this));
        }
    }
}
