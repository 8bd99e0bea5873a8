/*
 * Handles clicks on the completed-download notice. Only the install button leads anywhere: it
 * opens the download manager page with the stored gameId, which is 0 when the notice covers
 * several games.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.view.View;

import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.stat.tracker.StatTracker;

final class InstallClickListener implements View.OnClickListener {
    final int gameId;
    final FloatNotifyTask task;

    InstallClickListener(FloatNotifyTask floatNotifyTask, int gameId) {
        this.task = floatNotifyTask;
        this.gameId = gameId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Other view ids, or a null main tool bar, do nothing, not even the stat.
        if (view.getId() == R.id.btn_install && this.task.fragment.mainToolBar != null) {
            PageRouter.navigate("http://web.portal.example/share?pageType=download_manager&args_tab_index=0&from=index&action=1&gameId=" + this.gameId);
            StatTracker.getInstance().addStat("btn_click", "index_azts_install");
        }
    }
}
