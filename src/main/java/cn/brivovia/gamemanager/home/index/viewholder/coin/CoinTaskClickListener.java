/*
 * Click handler for one coin-task row. When the bound info has a non-empty gotoUrl, it routes
 * there with no page type or arguments and reports a stat tagged with the row's adapter position.
 */
package cn.brivovia.gamemanager.home.index.viewholder.coin;

import android.text.TextUtils;
import android.view.View;

import cn.brivovia.gamemanager.home.usercenter.model.pojo.UserCoinCWInfo;
import cn.brivovia.library.stat.StatReporter;
import cn.brivovia.framework.router.PageRouter;

import org.json.JSONObject;

final class CoinTaskClickListener implements View.OnClickListener {
    final CoinTaskViewHolder ownerHolder;
    final UserCoinCWInfo info;

    CoinTaskClickListener(CoinTaskViewHolder ownerHolder, UserCoinCWInfo info) {
        this.ownerHolder = ownerHolder;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        if (!TextUtils.isEmpty(info.gotoUrl)) {
            PageRouter.navigate((String) null, (JSONObject) null, info.gotoUrl);
            // getAdapterPosition is read at click time, so the reported index follows later list
            // changes.
            StatReporter.report("mycenter", "jbzx", null, null, String.valueOf(ownerHolder.getAdapterPosition()));
        }
    }
}
