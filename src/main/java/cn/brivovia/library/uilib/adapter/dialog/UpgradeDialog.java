/*
 * A dialog that offers a new app version; its setters fill it in before showDialog shows it. The
 * confirm button calls buttonListener with the dialog itself, so the listener can read the apk
 * signature and tag stored here, and the dialog is then dismissed. Any other click cancels it.
 */
package cn.brivovia.library.uilib.adapter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;

/**
 * The new-version prompt: title, the apk's name and size, what is new, a confirm and a close
 * button. Confirm hands the dialog to its button listener; close cancels it.
 */
public class UpgradeDialog extends Dialog implements View.OnClickListener {

    public interface ButtonListener {
        void onConfirm(UpgradeDialog dialog);
    }

    public ButtonListener buttonListener;
    /**
     * Held only for the confirm listener to read back; the dialog never displays it.
     */
    private String apkSignature;
    /**
     * Any object the caller attaches for the confirm listener to get back.
     */
    private Object tag;
    private final TextView titleView;
    private final TextView apkInfoView;
    private final TextView descriptionView;
    private final TextView confirmButton;
    private final TextView cancelButton;

    public UpgradeDialog(Context context) {
        super(context);
        // Must run before setContentView, as the platform requires for window features. It drops
        // the system title, so setTitle writes into the layout's own title view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.uilib_dialog_upgrade);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        apkInfoView = (TextView) findViewById(R.id.tv_upgrade_apk_info);
        descriptionView = (TextView) findViewById(R.id.tv_dialog_message);
        confirmButton = (TextView) findViewById(R.id.btn_right);
        cancelButton = (TextView) findViewById(R.id.btn_left);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setApkInfo(String apkName, long apkSize) {
        // The name and size are joined by two spaces; formatFileSize turns the byte count into a
        // locale-aware size string.
        apkInfoView.setText(apkName + "  " + Formatter.formatFileSize(getContext(), apkSize));
    }

    /** The signature the downloaded apk must carry; the confirm listener reads it. */
    public void setApkSignature(String apkSignature) {
        this.apkSignature = apkSignature;
    }

    public String getApkSignature() {
        return apkSignature;
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void showDialog(boolean canceledOnTouchOutside) {
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        show();
    }

    @Override
    public void onClick(View view) {
        if (view == confirmButton) {
            if (buttonListener != null) {
                // The listener runs while the dialog is still showing, before dismiss, so it sees
                // the dialog as it is.
                buttonListener.onConfirm(this);
            }
            dismiss();
        } else {
            // cancel also dismisses the dialog and runs any cancel listener the caller has set.
            cancel();
        }
    }
}
