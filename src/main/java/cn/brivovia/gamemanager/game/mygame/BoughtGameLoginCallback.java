/*
 * Login callback for the bought-games login button; on success it only writes a fixed log line,
 * and the stored listener reference is never read.
 */
package cn.brivovia.gamemanager.game.mygame;

import cn.brivovia.framework.adapter.BaseFragmentWrapper;
import cn.brivovia.library.stat.log.StatLog;

final class BoughtGameLoginCallback implements BaseFragmentWrapper.LoginCallback {
    final BoughtGameLoginClickListener outer;

    BoughtGameLoginCallback(BoughtGameLoginClickListener listener) {
        outer = listener;
    }

    @Override
    public final void onLoginSuccess() {
        StatLog.log("登录成功");
    }
}
