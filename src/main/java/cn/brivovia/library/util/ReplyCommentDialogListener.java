/*
 * When the preceding step reports back, this result listener builds a reply-type CommentParameter
 * from the values given at construction and opens the comment dialog through the event center's
 * environment. The comment being answered is identified by rootId, toReplyId, targetUcid and
 * nickName, and statA1 becomes the stat info's a1. The dialog's own result goes to the wrapped
 * listener, so this class is one link in a chain of IResultListeners.
 */
package cn.brivovia.library.util;

import android.os.Bundle;

import cn.brivovia.gamemanager.game.gamedetail.comment.CommentDialogFragment;
import cn.brivovia.gamemanager.game.gamedetail.comment.CommentParameter;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.stat.StatInfo;

/**
 * 回复他人评论
 */
public final class ReplyCommentDialogListener extends IResultListener {

    final int gameId;
    final int rootId;
    final long targetUcid;
    final String nickName;
    final int toReplyId;
    final String statA1;
    final IResultListener listener;

    /**
     * All values are stored as given and none is checked, so a null nickName or listener is passed
     * to the dialog as it is.
     */
    public ReplyCommentDialogListener(int gameId, int rootId, long targetUcid, String nickName, int toReplyId, String statA1, IResultListener listener) {
        this.gameId = gameId;
        this.rootId = rootId;
        this.targetUcid = targetUcid;
        this.nickName = nickName;
        this.toReplyId = toReplyId;
        this.statA1 = statA1;
        this.listener = listener;
    }

    /**
     * Opens the dialog in reply mode and ignores resultData. Unlike the score comment, no
     * gameVersion or gameName is set.
     */
    @Override
    public final void onResult(Bundle resultData) {
        int gameId2 = gameId;
        int rootId2 = rootId;
        long targetUcid2 = targetUcid;
        String nickName2 = nickName;
        int toReplyId2 = toReplyId;
        String statA1_2 = statA1;
        IResultListener listener2 = listener;
        StatInfo statInfo = new StatInfo();
        statInfo.a1 = statA1_2;
        CommentParameter parameter = new CommentParameter();
        // Ordinal of REPLY_COMMENT; it depends on the declaration order of CommentType.
        parameter.type = CommentParameter.CommentType.REPLY_COMMENT.ordinal();
        // gameId travels as its decimal string, so 1024 becomes "1024".
        parameter.gameId = String.valueOf(gameId2);
        parameter.rootId = rootId2;
        parameter.toReplyId = toReplyId2;
        parameter.targetUcid = targetUcid2;
        parameter.nickName = nickName2;
        parameter.statInfo = statInfo;
        Bundle data = new Bundle();
        // The parcelable is stored under the key "parameter", the same key the score variant uses.
        data.putParcelable("parameter", parameter);
        // The dialog's result goes to the listener passed in at construction.
        EventCenter.getInstance().getEnvironment()
        .startFragmentForResult(CommentDialogFragment.class.getName(),
                data,
                listener2,
                false,
                false);
    }
}
