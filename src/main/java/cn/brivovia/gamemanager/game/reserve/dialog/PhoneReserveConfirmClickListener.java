/*
 * Handles the dialog's confirm button. It checks the typed phone number against the phone pattern,
 * caches the number locally, and then reserves through the logged-out or the logged-in controller
 * path, depending on the account session.
 */
package cn.brivovia.gamemanager.game.reserve.dialog;

import android.text.TextUtils;
import android.view.View;

import cn.brivovia.gamemanager.game.reserve.GameReserveController;
import cn.brivovia.gamemanager.startup.init.AppComponents.AppEnvironment;
import cn.brivovia.library.stat.tracker.StatTracker;
import android.widget.Toast;
import cn.brivovia.library.util.KeyboardUtil;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.modules.account.AccountSession;

final class PhoneReserveConfirmClickListener implements View.OnClickListener {

    final PhoneReserveDialog dialog;

    PhoneReserveConfirmClickListener(PhoneReserveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        StatTracker.getInstance().addStat("btn_bookgame", dialog.isWxdlSource ? "xqy_xq_wxdl" : "xqy_xq_dl", String.valueOf(dialog.gameId));
        final String phone = dialog.phoneInput.getText().toString();
        // An invalid number shows a short toast (duration 0 is Toast.LENGTH_SHORT) and returns
        // without dismissing, so the user can correct the input.
        if (!SizeFormatter.matches(phone, SizeFormatter.getPhonePattern())) {
            Toast.makeText(dialog.getContext(), "请输入正确的手机号",
                    0).show();
        } else {
            // Writes the number only when it differs from the cached one. PhoneReserveDialog reads
            // this same preference to prefill the input for logged-out users.
            if (!TextUtils.isEmpty(phone) && !phone.equals(AppEnvironment.getInstance().getPreferences().getString("prefs_key_user_phone", ""))) {
                AppEnvironment.getInstance().getPreferences().putString("prefs_key_user_phone", phone);
            }
            if (!AccountSession.getInstance().isLogin()) {
                // Without a login, the reservation is made from the game id, the phone and the
                // listener only, with no gift flag or source.
                GameReserveController.reserveGameUnLogin(dialog.gameId, phone, dialog.resultListener);
            } else {
                // 已登录执行正常的预约流程
                GameReserveController.reserveGameWithPhone(dialog.hasGift, dialog.gameId, phone, dialog.from, true, dialog.resultListener);
            }
            // Reached only on valid input; hides the keyboard and then closes the dialog.
            KeyboardUtil.hideSoftInput(dialog.phoneInput.getContext(), dialog.phoneInput.getWindowToken());
            dialog.dismiss();
        }
    }
}
