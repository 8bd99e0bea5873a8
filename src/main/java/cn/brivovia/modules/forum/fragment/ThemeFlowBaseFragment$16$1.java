package cn.brivovia.modules.forum.fragment;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.modules.forum.ForumPaths;
import cn.brivovia.modules.forum.helper.ForumFormatter;
import cn.brivovia.modules.forum.helper.PostHelper;
import cn.brivovia.modules.forum.model.pojo.CheckPostResult;

class ThemeFlowBaseFragment$16$1 extends IResultListener {
    final ThemeFlowPostPermissionCallback callback;
    final CheckPostResult result;

    ThemeFlowBaseFragment$16$1(ThemeFlowPostPermissionCallback callback, CheckPostResult result) {
        super();
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void onResult(Bundle bundle) {
        Bundle args;
        // With sourceType 0 the args carry only the forum id and game id. Otherwise the theme id
        // and theme name are added. Both branches pass the extra string, empty when missing, and
        // the game info.
        if (this.callback.f.model.sourceType == 0) {
            args = ForumFormatter.PostBundleHelper.buildArgs(this.callback.f.model.forum.fid, this.callback.f.model.forum.gameId,
                    this.result);
            args.putString("a1", PostHelper.optString(this.callback.f.model.extra, ""));
            args.putParcelable("game_info", this.callback.game);
            EventCenter.getInstance().getEnvironment().startFragment(ForumPaths.FragmentPaths.forumEditFragment, args);
        } else {
            args = ForumFormatter.PostBundleHelper.buildArgs(this.callback.f.model.forum.fid, this.callback.f.model.forum.gameId,
                    this.result, this.callback.f.model.themeId, this.callback.f.themeName);
            args.putString("a1", PostHelper.optString(this.callback.f.model.extra, ""));
            args.putParcelable("game_info", this.callback.game);
            EventCenter.getInstance().getEnvironment().startFragment(ForumPaths.FragmentPaths.forumEditFragment, args);
        }
    }
}
