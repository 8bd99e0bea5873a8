/*
 * Keeps the fragment's hasContent flag in step with the edited text after each change. The flag is
 * true only when something is left after trimming.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class CommentTextWatcher implements TextWatcher {
    final PostCommentFragment fragment;

    CommentTextWatcher(PostCommentFragment fragment) {
        this.fragment = fragment;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final void afterTextChanged(final Editable s) {
        // For example, "  " gives false and " a " gives true, because the text is trimmed before
        // the emptiness check.
        this.fragment.hasContent = !TextUtils.isEmpty(s.toString().trim());
    }
}
