/*
 * Click handler for the window ad that navigates to the ad's url and then records an ad_click stat
 * with the fixed value wo.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.view.View;

import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.gamemanager.game.base.pojo.base.Adm;
import cn.brivovia.library.stat.tracker.StatTracker;

/**
 * Opens the window ad's page and records the click.
 */
final class WindowAdClickListener implements View.OnClickListener {
    final WindowAdRequestListener holder;
    final Adm adm;

    WindowAdClickListener(WindowAdRequestListener holder, Adm adm) {
        this.holder = holder;
        this.adm = adm;
    }

    @Override
    public final void onClick(View view) {
        PageRouter.navigate(this.adm.url);
        StatTracker.getInstance().addStat("ad_click", "wo");
    }
}
