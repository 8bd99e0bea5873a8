/*
 * Click handler that only dismisses the forum home fragment's popup; it keeps nothing but the
 * fragment reference.
 */
package cn.brivovia.modules.forum.fragment;

import android.view.View;

final class ForumHomeClickListener implements View.OnClickListener {
    final ForumHomeFragment fragment;

    ForumHomeClickListener(ForumHomeFragment forumHomeFragment) {
        this.fragment = forumHomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.hidePopup();
    }
}
