/*
 * Click listener that only dismisses the success dialog it was constructed with.
 */
package cn.brivovia.gamemanager.game.reserve.dialog;

import android.view.View;

final class PhoneReserveSuccessDismissListener implements View.OnClickListener {

    final PhoneReserveSuccessDialog dialog;

    PhoneReserveSuccessDismissListener(PhoneReserveSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
