/*
 * Receives the result of a post permission check for the theme list. When ForumFormatter.canPost
 * accepts the result, a real-name check runs, and the permission toast appears only from its
 * success callback. A rejected result or a failed check shows the no-permission toast. A
 * not-logged-in result does nothing here.
 */
package cn.brivovia.modules.forum.fragment;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.modules.forum.helper.ForumFormatter;
import cn.brivovia.modules.forum.model.pojo.CheckPostResult;
import cn.brivovia.modules.forum.model.task.CheckPostTask;
import cn.brivovia.realname.RealNameChecker;
import cn.brivovia.realname.component.model.RealNameCheckListener;

final class ThemeListPostPermissionCallback implements CheckPostTask.CheckPostCallback {
    final ThemeListFragment fragment;

    ThemeListPostPermissionCallback(ThemeListFragment themeListFragment) {
        this.fragment = themeListFragment;
    }

    @Override // cn.brivovia.modules.forum.model.task.CheckPostTask.CheckPostCallback
    public final void onCheckResult(final CheckPostResult checkPostResult) {
        if (ForumFormatter.canPost(checkPostResult)) {
            // 1 and null are passed straight to checkRealName; the last argument is a prompt
            // string marked up with HTML font tags.
            RealNameChecker.checkRealName(1, null, new RealNameCheckListener() {
                @Override
                public final void onCheckSuccess() {
                    // The toast is shown only after the real-name check succeeds, not as soon as
                    // canPost accepts the result.
                    SizeFormatter.showToast(R.string.forum_new_theme_permission);
                }
            }, "<font color='#666666'>\u5e94\u7f51\u4fe1\u529e\u8981\u6c42,</font><font color='#333333'>\u53d1\u8868\u8bc4\u8bba\u9700\u8981\u7ed1\u5b9a\u624b\u673a\uff0c\u8fdb\u884c\u5b9e\u540d\u5236\u9a8c\u8bc1\uff0c\u8bf7\u5c3d\u5feb\u8fdb\u884c\u5b9e\u540d\u5236\u9a8c\u8bc1.</font>");
        } else {
            SizeFormatter.showToast(R.string.forum_no_permission_new_theme);
        }
    }

    @Override // cn.brivovia.modules.forum.model.task.CheckPostTask.CheckPostCallback
    public final void onCheckFailed() {
        // A failed check shows the same toast as a rejected result.
        SizeFormatter.showToast(R.string.forum_no_permission_new_theme);
    }

    @Override // cn.brivovia.modules.forum.model.task.CheckPostTask.CheckPostCallback
    public final void onNotLoggedIn() {
    }
}
