/*
 * Login dialog fragment. onCreateView builds the form from its arguments, attaches a
 * CaptchaDecorator that reports new captcha ids through onCaptchaRefreshed, and wires the login
 * and cancel buttons. login sends the typed credentials to AccountController, then either closes
 * on success or shows the server's message. Every way of closing passes through onDismiss, which
 * reports loggedIn to the opener.
 */
package cn.brivovia.modules.account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.ui.BaseDialogFragment;

/**
 * The login page "msg_account_login" opens (its arguments make the {@link LoginInfo}: login_from,
 * type, title, content): account, password and an
 * optional captcha; it logs in through "msg_account_account_request_ctrl_login" and answers its
 * opener with "result" when it closes.
 */
public class LoginDialog extends BaseDialogFragment implements CaptchaDecorator.CaptchaCallback {
    /**
     * Set only by a successful login reply; onDismiss sends it, so cancelling reports false.
     */
    private boolean loggedIn;
    /**
     * The id of the captcha on screen; it is null until one is reported and again after a failed
     * attempt.
     */
    private String captchaId;
    private EditText accountEdit;
    private EditText passwordEdit;
    private TextView errorText;
    private CaptchaDecorator captcha;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_login_dialog, container, false);
        // Without arguments the defaults apply: a client login with null type, title and content.
        Bundle args = bundleArguments != null ? bundleArguments : new Bundle();
        LoginInfo info = new LoginInfo(args.getInt("login_from", LoginInfo.LOGIN_FROM_CLIENT));
        info.setType(args.getString("type"));
        info.setTitle(args.getString("title"));
        info.setContent(args.getString("content"));
        ((TextView) view.findViewById(R.id.account_login_title)).setText(info.getTitle());
        ((TextView) view.findViewById(R.id.account_login_content)).setText(info.getContent());
        accountEdit = (EditText) view.findViewById(R.id.account_login_account);
        passwordEdit = (EditText) view.findViewById(R.id.account_login_password);
        errorText = (TextView) view.findViewById(R.id.account_login_error);
        captcha = new CaptchaDecorator(view, CaptchaScene.LOGIN, this);
        captcha.bindRefreshListeners("");
        view.findViewById(R.id.account_login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        view.findViewById(R.id.account_login_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onCaptchaRefreshed(String captchaId) {
        this.captchaId = captchaId;
    }

    private void login() {
        Bundle bundle = new Bundle();
        bundle.putString("account", accountEdit.getText().toString().trim());
        // The password is sent untrimmed, unlike the account and the captcha code, so surrounding
        // spaces count.
        bundle.putString("password", passwordEdit.getText().toString());
        // captchaId may be null here; AccountController.login then sends an empty string.
        bundle.putString("captchaId", captchaId);
        bundle.putString("captchaCode", captcha.captchaEdit.getText().toString().trim());
        EventCenter.getInstance().getEnvironment().sendMessageForResult("msg_account_account_request_ctrl_login", bundle, new IResultListener() {
            @Override
            public void onResult(Bundle result) {
                if (result.getBoolean("result")) {
                    loggedIn = true;
                    // dismissAllowingStateLoss lets the dialog close even if the reply arrives
                    // after the activity has saved its state.
                    dismissAllowingStateLoss();
                } else {
                    // With the id dropped, the next attempt sends an empty captchaId unless
                    // onCaptchaRefreshed supplies a new one.
                    captchaId = null;
                    // The server's msg fills the account_login_failed format string.
                    errorText.setText(getString(R.string.account_login_failed, result.getString("msg")));
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The result is sent after the base dismissal, once for each dismissal, whether it came
        // from success, the cancel button or the system back action.
        super.onDismiss(dialog);
        Bundle result = new Bundle();
        result.putBoolean("result", loggedIn);
        sendResult(result);
    }
}
