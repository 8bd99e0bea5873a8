/*
 * Builds a score-type CommentParameter from the game id, version, name and statA1 captured at
 * construction. It then opens the comment dialog through the event center's environment and
 * forwards the dialog's result to the wrapped listener. The class is package-private, so only
 * classes in this package create it.
 */
package cn.brivovia.library.util;

import android.os.Bundle;

import cn.brivovia.gamemanager.game.gamedetail.comment.CommentDialogFragment;
import cn.brivovia.gamemanager.game.gamedetail.comment.CommentParameter;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.stat.StatInfo;

/**
 * Opens the score-comment dialog after the prior step reports back; resultData is not read.
 */
final class ScoreCommentDialogListener extends IResultListener {

    final int gameId;
    final String gameVersion;
    final String statA1;
    final String gameName;
    final IResultListener listener;


    /**
     * Values are kept as given, and none is checked for null.
     */
    ScoreCommentDialogListener(int gameId, String gameVersion, String statA1, String gameName, IResultListener listener) {
        this.gameId = gameId;
        this.gameVersion = gameVersion;
        this.statA1 = statA1;
        this.gameName = gameName;
        this.listener = listener;
    }

    @Override
    public final void onResult(Bundle resultData) {
        int gameId2 = gameId;
        String gameVersion2 = gameVersion;
        String statA1_2 = statA1;
        String gameName2 = gameName;
        IResultListener listener2 = listener;
        // statA1 is wrapped in a fresh StatInfo as a1, so each time the dialog opens it gets its
        // own stat object.
        StatInfo statInfo = new StatInfo();
        statInfo.a1 = statA1_2;
        CommentParameter parameter = new CommentParameter();
        // The type is stored as an enum ordinal, so reordering CommentType changes the value the
        // dialog receives.
        parameter.type = CommentParameter.CommentType.SCORE_COMMENT.ordinal();
        // gameId is passed as a string.
        parameter.gameId = String.valueOf(gameId2);
        // Unlike the reply variant, rootId, toReplyId, targetUcid and nickName stay unset here.
        parameter.gameVersion = gameVersion2;
        parameter.statInfo = statInfo;
        parameter.gameName = gameName2;
        // The parameter is stored under the key "parameter", the same key the reply variant uses,
        // and the bundle is built anew on every call.
        Bundle params = new Bundle();
        params.putParcelable("parameter", parameter);
        // The dialog's result goes to the listener passed in at construction.
        EventCenter.getInstance().getEnvironment()
        .startFragmentForResult(CommentDialogFragment.class.getName(),
                params,
                listener2,
                false,
                false);
    }

}
