/*
 * A title-less dialog with a progress bar and a text line; each setProgress call moves the bar and
 * rewrites the text from the yz_upgrade_progress string, filled in with the same percent.
 */
package cn.brivovia.gamemanager.yz.biz.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;

/** Progress of downloading the client's new version. */
public class UpgradeDialog extends Dialog {

    private final ProgressBar progressBar;
    private final TextView textView;

    public UpgradeDialog(Context context) {
        super(context);
        // Must come before setContentView, because window features can only be requested before
        // any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.yz_upgrade_dialog);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        textView = (TextView) findViewById(R.id.tvText);
    }

    /** percent: 0..100 */
    public void setProgress(int percent) {
        progressBar.setProgress(percent);
        textView.setText(getContext().getString(R.string.yz_upgrade_progress, percent));
    }
}
