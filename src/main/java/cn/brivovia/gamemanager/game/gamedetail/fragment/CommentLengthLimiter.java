/*
 * Input listener that undoes the newest insertion whenever the fragment judges the resulting text
 * too long against a limit of 240.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import cn.brivovia.library.emoticon.ui.EmoticonsEditText;

final class CommentLengthLimiter implements EmoticonsEditText.OnTextInputListener {
    final PostCommentFragment fragment;

    CommentLengthLimiter(PostCommentFragment fragment) {
        this.fragment = fragment;
    }

    public final void onTextInput(CharSequence source, int start, int count) {
        // 超出长度时去掉新输入的内容
        if (PostCommentFragment.isOverLength(this.fragment, source.toString(), 240)) {
            String modifiedText = source.toString();
            // Cuts out the count characters inserted at start: for example, "abcdef" with start 2
            // and count 3 becomes "abf". When start plus count reaches the end, the tail part is
            // empty.
            modifiedText = modifiedText.substring(0, start) + (start + count < modifiedText.length() ? modifiedText.substring(start + count, modifiedText.length()) : "");
            this.fragment.commentEdit.setText(modifiedText);
            // Puts the cursor back where the removed insertion began.
            this.fragment.commentEdit.setSelection(start);
        }
    }
}
