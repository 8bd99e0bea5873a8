/*
 * Handles a tap on the comment notice: opens the notice's url through PageRouter, then records a
 * "btn_commentnotice" stat event with the game id as text. The holder and notice are fixed when
 * the listener is built, so a new notice needs a new listener.
 */
package cn.brivovia.modules.comment.list.header;

import android.view.View;

import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.modules.comment.list.pojo.CommentNotice;

/**
 * 点击评论通知条：打开通知的链接
 */
public final class NoticeClickListener implements View.OnClickListener {

    final CommentNoticeViewHolder holder;
    final int gameId;
    final CommentNotice notice;

    public NoticeClickListener(CommentNoticeViewHolder holder, int gameId, CommentNotice notice) {
        this.holder = holder;
        this.gameId = gameId;
        this.notice = notice;
    }

    @Override
    public void onClick(View view) {
        PageRouter.navigate(notice.url);
        StatTracker.getInstance().addStat("btn_commentnotice", "yxpllb", String.valueOf(gameId));
    }
}
