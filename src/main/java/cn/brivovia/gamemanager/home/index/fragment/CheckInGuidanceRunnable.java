/*
 * Shows the check-in guidance image on the fragment's guide mask, anchored to the check-in title
 * view from the top and offset by minus the 6dp margin; as a Runnable it can be posted to run
 * later.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.generic.guide.GuideDirection;

final class CheckInGuidanceRunnable implements Runnable {
    final UserCenterFragment fragment;

    CheckInGuidanceRunnable(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.guideMaskLayout.showGuide(this.fragment.checkInTitleView, R.drawable.me_check_in_guidance, GuideDirection.TOP, 5, -this.fragment.context.getResources().getDimensionPixelSize(R.dimen.margin_6dp), 0);
    }
}
