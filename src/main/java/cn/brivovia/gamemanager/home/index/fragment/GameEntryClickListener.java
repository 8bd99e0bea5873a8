/*
 * Opens one of the selected game's entries in the user center and records the click.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.gamemanager.game.mygame.model.GameExtendItem;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.tracker.StatTracker;

final class GameEntryClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;
    final GameExtendItem entry;

    GameEntryClickListener(UserCenterFragment userCenterFragment, GameExtendItem gameExtendItem) {
        this.fragment = userCenterFragment;
        this.entry = gameExtendItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Content type 3 opens the native game detail page with source "zq_forum" and a "bool"
        // extra set to true. Other types follow listRedirectUrl when it is non-empty.
        if (this.entry.contentType == 3) {
            Bundle args = GameDetailArgs.createBundle(this.entry.gameId, "zq_forum", "", "", "", "", "");
            args.putBoolean("bool", true);
            EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), args);
        } else if (!TextUtils.isEmpty(this.entry.listRedirectUrl)) {
            PageRouter.navigate(this.entry.listRedirectUrl);
        }
        // The stat is added even when no page opened. It carries the action from entryStatAction
        // and the fragment's selectedGameId.
        StatTracker.getInstance().addStat("btn_mygame", UserCenterFragment.entryStatAction(this.fragment, this.entry.contentType, false), String.valueOf(this.fragment.selectedGameId));
    }
}
