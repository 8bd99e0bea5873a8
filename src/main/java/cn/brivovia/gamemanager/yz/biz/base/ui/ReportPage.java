package cn.brivovia.gamemanager.yz.biz.base.ui;

import android.view.View;
import android.widget.CheckBox;

import cn.brivovia.gamemanager.yz.R;

/**
 * The content of the report dialog: one check box per kind of problem with a game. Submitting or
 * cancelling goes to the listener set for the game being reported.
 */
public class ReportPage {

    public interface OnReportListener {
        /** Each argument is "1" when that kind of problem is checked, else "0". */
        void onSubmit(String versionConflict, String securityWorry, String otherConflicts,
                String resourceConsumption, String other);

        void onCancel();
    }

    static final int[] ITEMS = {R.id.reportItem1, R.id.reportItem2, R.id.reportItem3, R.id.reportItem4, R.id.reportItem5};

    private final View view;
    private OnReportListener listener;

    public ReportPage(View view) {
        this.view = view;
    }

    void setListener(OnReportListener listener) {
        this.listener = listener;
    }

    CheckBox item(int i) {
        return (CheckBox) view.findViewById(ITEMS[i]);
    }

    /** The texts of the checked items, joined by "`"; "" when none is checked. */
    String getSelectedContent() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ITEMS.length; i++) {
            if (item(i).isChecked()) {
                sb.append(sb.length() == 0 ? "" : "`").append(item(i).getText());
            }
        }
        return sb.toString();
    }

    private String flag(int i) {
        return item(i).isChecked() ? "1" : "0";
    }

    public void submit() {
        if (listener != null) {
            listener.onSubmit(flag(0), flag(1), flag(2), flag(3), flag(4));
        }
    }

    public void cancel() {
        for (int i = 0; i < ITEMS.length; i++) {
            item(i).setChecked(false);
        }
        if (listener != null) {
            listener.onCancel();
        }
    }
}
