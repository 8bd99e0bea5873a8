/*
 * Shows a yes/no prompt and reports the choice to the caller. The title and both button labels
 * come from the arguments. Each click sends one result bundle and then dismisses the dialog.
 */
package cn.brivovia.sns.user.homepage.pages;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.ui.BaseDialogFragment;

public class TipsDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private TextView titleView;

    private TextView okButton;

    private TextView cancelButton;

    private View rootView;

    /**
     * Argument keys for custom button labels; the title is read under "bundle_data".
     */
    public static String okTextKey = "ok_text";

    public static String cancelTextKey = "cancel_text";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing or empty strings leave the texts from the dialog_tips layout in place.
        // UserInfoEditTagFragment fills all three.
        Bundle bd = bundleArguments;
        String title = bd.getString("bundle_data");
        String okTxt = bd.getString(okTextKey);
        String cancelTxt = bd.getString(cancelTextKey);
        rootView = inflater.inflate(R.layout.dialog_tips, container, false);
        cancelButton = (TextView) rootView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        okButton = (TextView) rootView.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        titleView = (TextView) rootView.findViewById(R.id.dialog_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(okTxt)) {
            okButton.setText(okTxt);
        }
        if (!TextUtils.isEmpty(cancelTxt)) {
            cancelButton.setText(cancelTxt);
        }
        return rootView;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        Bundle bundle = new Bundle();
        // The result under "bundle_data" is 1 for OK and 0 for cancel. The caller's listener
        // receives it through sendResult, and then the dialog closes.
        switch (id) {
            case R.id.btn_cancel:
                bundle.putInt("bundle_data", 0);
                break;
            case R.id.btn_ok:
                bundle.putInt("bundle_data", 1);
                break;
        }
        sendResult(bundle);
        dismiss();
    }
}
