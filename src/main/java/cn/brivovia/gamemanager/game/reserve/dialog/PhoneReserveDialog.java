/*
 * Dialog fragment that asks for a phone number to attach to a game reservation. onCreate copies
 * the arguments into package-private fields (game id, source, gift flag, result listener), which
 * the confirm and cancel listeners read directly. onCreateView prefills the phone input from one
 * of three sources: the session, a network lookup bounded by a timeout, or the locally cached
 * number. The timeout handler and the request listener share the requestTimedOut flag, which
 * decides whether a late lookup result may still fill the input.
 */
package cn.brivovia.gamemanager.game.reserve.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.gamemanager.startup.init.AppComponents.AppEnvironment;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.ui.BaseDialogFragment;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.clearedittext.ClearEditText;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.gamemanager.game.reserve.request.GetMobileInfoRequest;
import cn.brivovia.modules.account.AccountSession;

public class PhoneReserveDialog extends BaseDialogFragment {

    /**
     * Package-private so the click listeners can read it and the request listener can fill it.
     */
    ClearEditText phoneInput;

    private View dialogView;

    private TextView okButton;

    private TextView cancelButton;

    /**
     * Posts MSG_REQ_TIMEOUT to set requestTimedOut; any pending message is removed in onDestroy.
     */
    private Handler timeoutHandler = new PhoneReserveTimeoutHandler(this);

    IResultListener resultListener;

    /**
     * Set by PhoneReserveTimeoutHandler once REQUST_TIMEOUT has elapsed; after that,
     * PhoneReserveRequestListener ignores lookup results.
     */
    boolean requestTimedOut = false;

    /**
     * True only when from equals xqy_xq_wxdl; it picks the label for the show stat and for the
     * first stat of each button click.
     */
    boolean isWxdlSource = false;

    boolean hasGift = false;

    String from = "";

    int gameId = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending timeout message so it cannot fire after the fragment is destroyed.
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(PhoneReserveTimeoutHandler.MSG_REQ_TIMEOUT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.bundleArguments;
        // Without arguments the defaults stay: game id 0, empty source, no gift and no listener. A
        // missing from key gives null, which still leaves isWxdlSource false.
        if (args != null) {
            this.gameId = args.getInt("game_id");
            this.from = args.getString("from");
            this.resultListener = args.getParcelable("callback");
            this.hasGift = args.getBoolean("bundle_has_gift");
            this.isWxdlSource = "xqy_xq_wxdl".equals(from);
        }
    }

    @Override
    protected final void onInitDialog(Dialog dialog) {
        super.onInitDialog(dialog);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialogView = inflater.inflate(R.layout.phone_game_reserve_dialog, container, false);
        TextView title = (TextView) dialogView.findViewById(R.id.dialog_title);
        title.setText("游戏预约");

        TextView tipsView = (TextView) dialogView.findViewById(R.id.tv_tips);
        tipsView.setText(Html.fromHtml(getContext().getResources().getString(R.string.sms_reserve_tip)));

        phoneInput = (ClearEditText) dialogView.findViewById(R.id.edit_content);
        okButton = (TextView) dialogView.findViewById(R.id.btn_ok);
        cancelButton = (TextView) dialogView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new PhoneReserveCancelClickListener(this));
        okButton.setOnClickListener(new PhoneReserveConfirmClickListener(this));
        // Three prefill paths: a session phone that matches the pattern, a network lookup for a
        // logged-in account without one, or the cached number for a logged-out user.
        if (AccountSession.getInstance().isLogin()) {
            // 登录了直接填充
            String phone = AccountSession.getInstance().getPhoneNumber();
            if (SizeFormatter.matches(phone, SizeFormatter.getPhonePattern())) {
                phoneInput.setText(phone);
            } else {
                // 未绑定手机号，网络请求拉取结果
                timeoutHandler.sendEmptyMessageDelayed(PhoneReserveTimeoutHandler.MSG_REQ_TIMEOUT, PhoneReserveTimeoutHandler.REQUST_TIMEOUT);
                RequestManager.getInstance().sendRequest(new GetMobileInfoRequest(), new PhoneReserveRequestListener(this));
            }
        } else {
            // 未登录时读取本地缓存的手机号
            String phone = AppEnvironment.getInstance().getPreferences().getString("prefs_key_user_phone", "");
            if (SizeFormatter.matches(phone, SizeFormatter.getPhonePattern())) {
                phoneInput.setText(phone);
            }
        }
        return dialogView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatTracker.getInstance().addStat("btn_phonenumberbookgamedialogshow", isWxdlSource ? "xqy_xq_wxdl" : "xqy_xq_dl", String.valueOf(gameId));
    }
}
