/*
 * Dialog fragment with a fixed success layout. Its only wiring attaches
 * PhoneReserveSuccessDismissListener to the OK button, so tapping it closes the dialog.
 */
package cn.brivovia.gamemanager.game.reserve.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.ui.BaseDialogFragment;

public class PhoneReserveSuccessDialog extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phone_game_reserve_success_dialog, container, false);
        view.findViewById(R.id.btn_ok).setOnClickListener(new PhoneReserveSuccessDismissListener(this));
        return view;
    }
}
