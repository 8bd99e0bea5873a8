package cn.brivovia.gamemanager.yz.biz.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;

/** A spinner with a message, shown while the client waits. */
public class LoadingDialog extends Dialog {

    private final TextView textView;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.yz_loading_dialog);
        setCancelable(false);
        textView = (TextView) findViewById(R.id.tvText);
    }

    public void setLoadingText(String text) {
        textView.setText(text);
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
