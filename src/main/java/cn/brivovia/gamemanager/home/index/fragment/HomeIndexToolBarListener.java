/*
 * Routes the index tool bar's clicks. The download button opens download management, both search
 * clicks go to the fragment's openSearch, and the message box opens the message center with the
 * bundle the tool bar passes.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.os.Bundle;

import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.toolbar.MainToolBar;
import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.modules.message.MessageNavigator;

import org.json.JSONObject;

final class HomeIndexToolBarListener implements MainToolBar.MainToolBarListener {
    final HomeIndexFragment fragment;

    HomeIndexToolBarListener(HomeIndexFragment homeIndexFragment) {
        this.fragment = homeIndexFragment;
    }

    /**
     * Opens download management through the "download_upgrade" page route with tabIndex 1, then
     * tracks the click.
     */
    @Override // cn.brivovia.library.uilib.adapter.toolbar.MainToolBar.MainToolBarListener
    public final void onDownloadClick() {
        JSONObject jSONObject = new JSONObject();
        SizeFormatter.putValue(jSONObject, "tabIndex", (Object) 1);
        PageRouter.navigate("download_upgrade", jSONObject, (String) null);
        StatTracker.getInstance().addStat("btn_downmanager", "sy_all");
    }

    @Override // cn.brivovia.library.uilib.adapter.toolbar.MainToolBar.MainToolBarListener
    public final void onSearchIconClick() {
        this.fragment.openSearch();
    }

    @Override // cn.brivovia.library.uilib.adapter.toolbar.MainToolBar.MainToolBarListener
    public final void onSearchTextClick() {
        this.fragment.openSearch();
    }

    @Override // cn.brivovia.library.uilib.adapter.toolbar.MainToolBar.MainToolBarListener
    public final void onMessageBoxClick(Bundle bundle) {
        // The bundle is passed on unchanged; this listener reads nothing from it.
        MessageNavigator.openMessageCenter(bundle);
    }
}
