/*
 * A result listener bound to a web page fragment. Once the preceding step reports back, it opens
 * the comment dialog with the stored bundle, started by that fragment rather than by the event
 * center.
 */
package cn.brivovia.library.util;

import android.os.Bundle;

import cn.brivovia.gamemanager.game.gamedetail.comment.CommentDialogFragment;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.uilib.adapter.webFragment.BaseWebPageFragment;
import cn.brivovia.library.uilib.adapter.webFragment.BaseWebPageFragment$3;

final class WebCommentDialogListener extends IResultListener {

    final BaseWebPageFragment fragment;
    final Bundle bundle;

    /**
     * Both references are kept as given, and the bundle reaches the dialog unchanged.
     */
    WebCommentDialogListener(BaseWebPageFragment fragment, Bundle bundle) {
        this.fragment = fragment;
        this.bundle = bundle;
    }

    @Override
    public final void onResult(Bundle resultData) {
        // Opens the comment dialog whatever resultData holds. The dialog's result is handled by
        // BaseWebPageFragment$3, bound to the same fragment.
        fragment.startFragmentForResult(
                CommentDialogFragment.class,
                bundle,
                new BaseWebPageFragment$3(fragment)
        );
    }
}
