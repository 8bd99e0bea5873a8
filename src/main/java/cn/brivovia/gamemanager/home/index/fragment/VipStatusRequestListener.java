/*
 * Shows or hides the VIP membership tip once the request finishes. The membership status and
 * expiry come from the account session's user center info, and the current time from the response
 * bundle. Status 1 can show a will-expire tip and always shows the VIP mark, and status 2 can show
 * an expired tip. A closed flag kept in preferences for each status suppresses its tip, and the
 * close and notice listeners set that flag for the status captured here.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.home.usercenter.model.pojo.UserCenterInfo;
import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.util.NumberUtil;
import cn.brivovia.modules.account.AccountSession;

final class VipStatusRequestListener implements RequestManager.ResultCallback {
    final UserCenterFragment fragment;

    VipStatusRequestListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle bundle) {
        // Views and getString need an attached fragment, so a result that arrives after detach is
        // dropped.
        if (this.fragment.isAdded() && this.fragment.getActivity() != null) {
            UserCenterInfo info = AccountSession.getInstance().getUserCenterInfo();
            int status;
            if (info != null) {
                status = info.userMemberInfo.status;
            } else {
                // Missing info counts as status 0, which hides the tip, so inside the branch below
                // info is always non-null.
                status = 0;
            }
            if (AccountSession.getInstance().isLogin() && status != 0) {
                long currentTimeMillis;
                if (bundle != null) {
                    // The long under "result" is used as the current time in milliseconds; the
                    // device clock is used only when no bundle arrived.
                    currentTimeMillis = bundle.getLong("result");
                } else {
                    currentTimeMillis = System.currentTimeMillis();
                }
                // validTo holds seconds, so it is scaled to milliseconds before it is compared
                // with the current time.
                long validTo = 1000L * NumberUtil.parseLong(info.userMemberInfo.validTo);
                boolean showTip = false;
                String title = null;
                String summary = null;
                // whether the user already closed the tip for each membership status
                boolean willExpireTipClosed = AppComponents.AppEnvironment.getInstance().getPreferences().getBoolean(UserCenterFragment.vipTipClosedKey(this.fragment, 1), false);
                boolean expiredTipClosed = AppComponents.AppEnvironment.getInstance().getPreferences().getBoolean(UserCenterFragment.vipTipClosedKey(this.fragment, 2), false);
                switch (status) {
                    case 1: {
                        long remaining = validTo - currentTimeMillis;
                        // 432000000 ms is five days
                        if ((willExpireTipClosed && remaining > 432000000L) || expiredTipClosed) {
                            // When the will-expire tip was closed but more than five days remain,
                            // or the expired tip was closed while the status is 1, both stored
                            // flags are reset to false so either tip can appear again.
                            willExpireTipClosed = false;
                            AppComponents.AppEnvironment.getInstance().getPreferences().putBoolean(UserCenterFragment.vipTipClosedKey(this.fragment, 1), false);
                            AppComponents.AppEnvironment.getInstance().getPreferences().putBoolean(UserCenterFragment.vipTipClosedKey(this.fragment, 2), false);
                        }
                        // Example: with three days (259200000 ms) left and the flag unset, the
                        // will-expire tip shows; with six days left, or once remaining is
                        // negative, it does not.
                        if (!willExpireTipClosed && remaining >= 0 && remaining <= 432000000L) {
                            showTip = true;
                            title = this.fragment.getString(R.string.user_vip_will_expired_title);
                            summary = this.fragment.getString(R.string.user_vip_will_expired_summary);
                        }
                        // The VIP mark is shown for status 1 whether or not a tip appears.
                        UserCenterFragment.showVipMark(this.fragment);
                        break;
                    }
                    case 2:
                        // The expired tip needs the current time to be strictly past validTo; a
                        // grade above 1 picks the second summary text.
                        if (!expiredTipClosed && currentTimeMillis - validTo > 0) {
                            showTip = true;
                            title = this.fragment.getString(R.string.user_vip_expired_title);
                            summary = this.fragment.getString(info.userMemberInfo.grade > 1 ? R.string.user_vip_expired_summary_2 : R.string.user_vip_expired_summary_1);
                        }
                        break;
                    default:
                        break;
                }
                // When no tip shows, the title and summary below are
                // set to null.
                this.fragment.vipTipView.setVisibility(showTip ? View.VISIBLE : View.GONE);
                // The show statistic is recorded only when a tip is visible.
                if (showTip) {
                    StatTracker tracker = StatTracker.getInstance();
                    AccountSession.getInstance();
                    tracker.addStat("btn_show", "tab_mygame", String.valueOf(AccountSession.getUcid()));
                }
                ((TextView) this.fragment.vipTipView.findViewById(R.id.vip_tip_title)).setText(title);
                ((TextView) this.fragment.vipTipView.findViewById(R.id.vip_tip_summary)).setText(summary);
                // The listeners are rebound on every result and capture this status, so closing or
                // opening the tip sets the flag for the status shown at that time.
                this.fragment.vipTipView.findViewById(R.id.btn_close_vip_tip).setOnClickListener(new VipTipCloseListener(this, status));
                this.fragment.vipTipView.setOnClickListener(new VipTipNoticeListener(this, status));
            } else {
                // Logged-out users and status 0 get no tip.
                this.fragment.vipTipView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On error the tip view is left as it was.
     */
    @Override
    public final void onRequestError(Request request, Bundle bundle, int errorType, int errorCode, String message) {
    }
}
