/*
 * Request callback that reads the forum info result and fills the fragment's header with the
 * forum's name, favourite count and thread count. It also keeps the info and the name on the
 * fragment, where the follow callbacks and the header click read them. A missing result hides the
 * header, and request errors leave it as it was.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.modules.forum.model.pojo.ForumInfo;

final class ForumInfoCallback implements RequestManager.ResultCallback {
    final GameDetailForumFlowFragment fragment;

    ForumInfoCallback(GameDetailForumFlowFragment fragment) {
        this.fragment = fragment;
    }

    public final void onRequestFinished(Request request, Bundle resultData) {
        // The class loader must be set before getParcelable so the bundle can rebuild ForumInfo
        // objects.
        resultData.setClassLoader(ForumInfo.class.getClassLoader());
        this.fragment.forumInfo = (ForumInfo) resultData.getParcelable("forum_info_result");
        if (this.fragment.forumInfo != null) {
            this.fragment.forumName = this.fragment.forumInfo.name;
            this.fragment.forumHeaderView.titleView.setText(this.fragment.forumName);
            this.fragment.forumHeaderView.setSubscribeCount(this.fragment.forumInfo.favCount);
            this.fragment.forumHeaderView.setThemeCount(this.fragment.forumInfo.threadCount);
            return;
        }
        this.fragment.forumHeaderView.setVisibility(View.GONE);
    }

    public final void onRequestError(Request request, Bundle resultData, int errorCode, int responseCode, String msg) {
    }
}
