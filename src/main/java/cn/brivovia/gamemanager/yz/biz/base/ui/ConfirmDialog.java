package cn.brivovia.gamemanager.yz.biz.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;

/**
 * The client's two-button message dialog: the left button is R.id.btnCancel, the right one
 * R.id.btnConfirm; either closes the dialog and tells the listener which was pressed.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public interface ConfirmDialogListener {
        void onConfirmDialogButtonClicked(int buttonId, ConfirmDialog dialog);
    }

    private final TextView titleView;
    private final TextView messageView;
    private final Button leftButton;
    private final Button rightButton;
    private ConfirmDialogListener listener;
    private String dialogTag;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.yz_confirm_dialog);
        titleView = (TextView) findViewById(R.id.tvTitle);
        messageView = (TextView) findViewById(R.id.tvText);
        leftButton = (Button) findViewById(R.id.btnCancel);
        rightButton = (Button) findViewById(R.id.btnConfirm);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setMessageText(String message) {
        messageView.setText(message);
    }

    /** The message with the text from highlightStart on in the given colour. */
    public void setHighlightedMessage(String message, int highlightStart, int color) {
        SpannableString s = new SpannableString(message);
        s.setSpan(new ForegroundColorSpan(color), highlightStart, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(s);
    }

    public void setLeftButtonText(String text) {
        leftButton.setText(text);
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    /** Names what the dialog is currently asking (it is reused for several questions). */
    public void setDialogTag(String tag) {
        this.dialogTag = tag;
    }

    public String getDialogTag() {
        return dialogTag;
    }

    public void show(boolean showLeft, boolean showCloseOnly) {
        leftButton.setVisibility(showLeft ? View.VISIBLE : View.GONE);
        rightButton.setVisibility(showCloseOnly ? View.GONE : View.VISIBLE);
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onConfirmDialogButtonClicked(v.getId(), this);
        }
    }
}
