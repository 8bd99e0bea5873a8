/*
 * Toggle handler for the comment input: each click switches input mode. With the emoticon panel
 * shown it hides the panel and brings back the keyboard; otherwise it shows the panel.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.view.View;

final class PostCommentToggleClickListener implements View.OnClickListener {

    final PostCommentFragment fragment;

    PostCommentToggleClickListener(PostCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // With the panel shown, the steps are markEmoticonHidden, mode toggle, hide panel, then show
        // keyboard.
        if (this.fragment.isEmoticonShown) {
            PostCommentFragment.markEmoticonHidden(this.fragment);
            this.fragment.toggleInputMode();
            // The panel goes to GONE before showKeyboard is called, so the panel and the keyboard
            // are not shown together.
            this.fragment.panelView.setVisibility(View.GONE);
            this.fragment.showKeyboard();
            return;
        }
        this.fragment.toggleInputMode();
        this.fragment.showPanel();
    }
}
