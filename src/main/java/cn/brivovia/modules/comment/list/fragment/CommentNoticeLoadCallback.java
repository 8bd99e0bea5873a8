/*
 * Fills the notice bar in the fragment's notice holder from a loaded notice. A notice gets its
 * text and a click listener bound to the game id; a null result hides the bar. Load failures leave
 * the bar as it is.
 */
package cn.brivovia.modules.comment.list.fragment;

import android.view.View;

import cn.brivovia.library.network.net.model.paging.PagingCallback;
import cn.brivovia.modules.comment.list.header.CommentNoticeViewHolder;
import cn.brivovia.modules.comment.list.header.NoticeClickListener;
import cn.brivovia.modules.comment.list.pojo.CommentNotice;

/**
 * 处理加载评论通知数据的回调
 */
final class CommentNoticeLoadCallback implements PagingCallback {

    final CommentListFragment fragment;

    CommentNoticeLoadCallback(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o, Object ext) {
        // Casting a null result is allowed; it reaches the else branch and hides the bar.
        CommentNotice notice = (CommentNotice) o;
        CommentNoticeViewHolder holder = fragment.noticeHolder;
        int gameId = fragment.gameId;

        // Only a non-null notice gets its text and a click listener. The bar itself is not made visible here.
        if (notice != null) {
            holder.noticeView.setText(notice.content);
            NoticeClickListener listener = new NoticeClickListener(holder, gameId, notice);
            holder.noticeView.setOnClickListener(listener);
        } else {
            holder.noticeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(int i, String s) {
    }
}
