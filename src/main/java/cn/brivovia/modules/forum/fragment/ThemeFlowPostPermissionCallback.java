/*
 * Callback for the post permission check made before writing a new theme in the theme flow. A
 * result that ForumFormatter.canPost accepts moves on to a real-name check, whose listener
 * receives this callback and the result. A refused result and a failed check both show the same
 * no-permission toast. A not-logged-in result is ignored here.
 */
package cn.brivovia.modules.forum.fragment;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.modules.forum.helper.ForumFormatter;
import cn.brivovia.modules.forum.model.pojo.CheckPostResult;
import cn.brivovia.modules.forum.model.task.CheckPostTask;
import cn.brivovia.realname.RealNameChecker;

final class ThemeFlowPostPermissionCallback implements CheckPostTask.CheckPostCallback {

    final ThemeFlowBaseFragment f;
    final Game game;

    ThemeFlowPostPermissionCallback(ThemeFlowBaseFragment f, Game game) {
        this.f = f;
        this.game = game;
    }

    @Override
    public final void onCheckResult(CheckPostResult res) {
        if (ForumFormatter.canPost(res)) {
            RealNameChecker.checkRealName(1, null, new ThemeFlowBaseFragment.OpenPostEditorListener(this, res),
                    "<font color='#666666'>应网信办要求,</font><font color='#333333'>发表评论需要绑定手机，进行实名制验证，请尽快进行实名制验证.</font>");
        } else {
            SizeFormatter.showToast(R.string.forum_no_permission_new_theme);
        }
    }

    @Override
    public final void onCheckFailed() {
        SizeFormatter.showToast(R.string.forum_no_permission_new_theme);
    }

    @Override
    public final void onNotLoggedIn() {
    }

}
