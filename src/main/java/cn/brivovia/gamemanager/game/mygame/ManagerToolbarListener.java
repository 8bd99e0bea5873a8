/*
 * Handles the toolbar of the my-games manager fragment. It maps back, download, message box and
 * option icon taps to going back, opening the download page, opening the message center, and
 * starting the tools fragment.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.os.Bundle;

import cn.brivovia.gamemanager.game.tools.fragment.ToolsGameFragment;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.bundle.BundleBuilder;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter;
import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.modules.message.MessageNavigator;

import org.json.JSONObject;

final class ManagerToolbarListener extends SubToolBarAdapter {

    final MyGamesManagerFragment fragment;

    ManagerToolbarListener(MyGamesManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBackClick() {
        // Back is delegated to the owning fragment so it controls its own exit.
        fragment.goBack();
    }

    @Override
    public final void onDownloadClick() {
        JSONObject jsonObject = new JSONObject();
        // The download page receives tab index 1 as its starting tab, then a stat event is
        // recorded.
        SizeFormatter.putJson(jsonObject, "tabIndex", Integer.valueOf(1));
        PageRouter.navigate("download_upgrade", jsonObject, (String) null);
        StatTracker.getInstance().addStat("btn_downmanager", "grzx_wdyx");
    }

    @Override
    public final void onMessageBoxClick(Bundle args) {
        // The message box bundle supplied by the toolbar is passed straight to the message center.
        MessageNavigator.openMessageCenter(args);
    }

    @Override
    public final void onOptionIconClick() {
        // The tools fragment is started with "grzx_wdyx" as its source tag, the same tag the
        // download stat uses.
        Bundle args = new BundleBuilder().putString("from", "grzx_wdyx").bundle;
        EventCenter.getInstance().getEnvironment().startFragment(ToolsGameFragment.class.getName(), args);
    }
}
