/*
 * Retry handler for the forum home fragment: it resets the header state first and then asks the
 * fragment to retry loading.
 */
package cn.brivovia.modules.forum.fragment;

import android.view.View;

final class ForumHomeRefreshClickListener implements View.OnClickListener {
    final ForumHomeFragment fragment;

    ForumHomeRefreshClickListener(ForumHomeFragment forumHomeFragment) {
        this.fragment = forumHomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.resetHeaderState();
        this.fragment.retry();
    }
}
