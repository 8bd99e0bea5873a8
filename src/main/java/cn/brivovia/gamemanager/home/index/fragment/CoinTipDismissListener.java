/*
 * Dismisses the coin tip guide when its mask is tapped: the mask layout is hidden and
 * "prefs_key_need_show_coin_tips" is stored as false in preferences.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.view.View;

import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.library.uilib.generic.MaskFrameLayout;

final class CoinTipDismissListener implements MaskFrameLayout.OnMaskClickListener {
    final UserCenterFragment fragment;

    CoinTipDismissListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMaskClick(int i) {
        // The index argument is ignored, so a tap anywhere on the mask dismisses it.
        this.fragment.guideMaskLayout.setVisibility(View.GONE);
        AppComponents.AppEnvironment.getInstance().getPreferences().putBoolean("prefs_key_need_show_coin_tips", false);
    }
}
