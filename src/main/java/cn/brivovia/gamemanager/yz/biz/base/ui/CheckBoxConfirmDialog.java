package cn.brivovia.gamemanager.yz.biz.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;

/** A message dialog with a check box ("don't ask again") and a negative and a positive button. */
public class CheckBoxConfirmDialog extends Dialog implements View.OnClickListener {

    public interface Listener {
        void onButtonClicked(CheckBoxConfirmDialog dialog, boolean positive, boolean checked);
    }

    private final TextView titleView;
    private final TextView messageView;
    private final CheckBox checkBox;
    private final Button negativeButton;
    private final Button positiveButton;
    private Listener listener;

    public CheckBoxConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.yz_confirm_dialog2);
        titleView = (TextView) findViewById(R.id.tvTitle);
        messageView = (TextView) findViewById(R.id.tvText);
        checkBox = (CheckBox) findViewById(R.id.checkbox_help);
        negativeButton = (Button) findViewById(R.id.btnCancel);
        positiveButton = (Button) findViewById(R.id.btnConfirm);
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setCheckBoxText(String text) {
        checkBox.setText(text);
    }

    public void setNegativeButtonText(String text) {
        negativeButton.setText(text);
    }

    public void setPositiveButtonText(String text) {
        positiveButton.setText(text);
    }

    public void setButtonsVisible(boolean negative, boolean positive) {
        negativeButton.setVisibility(negative ? View.VISIBLE : View.GONE);
        positiveButton.setVisibility(positive ? View.VISIBLE : View.GONE);
    }

    /** Shows the dialog for the owner started with the given state (it starts unchecked either way). */
    public void show(Bundle savedInstanceState) {
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onButtonClicked(this, v.getId() == R.id.btnConfirm, checkBox.isChecked());
        }
    }
}
