/*
 * Login callback for the follows page's login button; a successful login only writes a fixed log
 * line with no format arguments, and the stored listener is unused.
 */
package cn.brivovia.gamemanager.game.mygame;

import cn.brivovia.framework.adapter.BaseFragmentWrapper;
import cn.brivovia.library.stat.log.StatLog;

final class FollowsLoginCallback implements BaseFragmentWrapper.LoginCallback {
    final FollowsLoginClickListener outer;

    FollowsLoginCallback(FollowsLoginClickListener listener2) {
        outer = listener2;
    }

    @Override
    public final void onLoginSuccess() {
        StatLog.log("登录成功", new Object[0]);
    }
}
