package cn.brivovia.gamemanager.yz.biz.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import cn.brivovia.gamemanager.yz.R;

/** Reporting a problem with a game: its buttons (reportButton01 cancel, reportButton02 submit) go to the owner's click listener. */
public class ReportDialog extends Dialog {

    private final ReportPage reportPage;

    public ReportDialog(Context context, View.OnClickListener buttonListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.yz_report_dialog);
        findViewById(R.id.reportButton01).setOnClickListener(buttonListener);
        findViewById(R.id.reportButton02).setOnClickListener(buttonListener);
        reportPage = new ReportPage(findViewById(R.id.reportContent));
    }

    public void setReportListener(ReportPage.OnReportListener listener) {
        reportPage.setListener(listener);
    }

    public ReportPage getReportPage() {
        return reportPage;
    }

    public String getSelectedContent() {
        return reportPage.getSelectedContent();
    }

    public void close() {
        dismiss();
    }
}
