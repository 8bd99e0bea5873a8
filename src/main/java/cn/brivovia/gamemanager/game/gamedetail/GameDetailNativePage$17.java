package cn.brivovia.gamemanager.game.gamedetail;

import android.os.Bundle;

import cn.brivovia.gamemanager.install.checker.InstallStatusChecker;
import cn.brivovia.genericframework.basic.IResultListener;

class GameDetailNativePage$17 extends IResultListener {
    final GameDetailNativePage page;

    GameDetailNativePage$17(GameDetailNativePage nativePage)
    {
        page = nativePage;
    }

    /**
     * Expects a non-null bundle. page.gameDetail.game must be set before this runs.
     */
    public void onResult(Bundle bundle)
    {
        // Acts only when the download task check reports success and no install status check is
        // already running.
        if (bundle.getBoolean("bundle_download_task_check_success", false)) {
            if (!InstallStatusChecker.isRunning()) {
                this.page.showBubbleTip();
            }
        }
    }
}
