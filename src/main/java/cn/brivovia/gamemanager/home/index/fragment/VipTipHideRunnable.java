/*
 * Hides the VIP tip view when run; VipTipNoticeListener posts it with a delay, and the fragment is
 * reached through that listener's own holder.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.view.View;

final class VipTipHideRunnable implements Runnable {
    final VipTipNoticeListener holder;

    VipTipHideRunnable(VipTipNoticeListener vipTipNoticeListener) {
        this.holder = vipTipNoticeListener;
    }

    @Override
    public final void run() {
        this.holder.holder.fragment.vipTipView.setVisibility(View.GONE);
    }
}
