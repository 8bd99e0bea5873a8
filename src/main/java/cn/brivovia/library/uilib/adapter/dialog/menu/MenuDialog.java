/*
 * A dialog that lists one centred text row per item, labelled with String.valueOf of the item, so
 * a null item reads "null". Each row reports its item, view and index to the listener. The dialog
 * registers itself as its own dismiss listener so that a callback stored by
 * dismiss(OnDismissCallback) runs once, after the window has closed.
 */
package cn.brivovia.library.uilib.adapter.dialog.menu;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.brivovia.gamemanager.yz.R;

/**
 * A menu of text rows; a tap hands the row to the listener, which closes the menu with
 * {@link #dismiss(OnDismissCallback)} so that its action runs once the menu is gone.
 */
public class MenuDialog extends Dialog implements DialogInterface.OnDismissListener {

    /** Runs after the menu has closed. */
    public interface OnDismissCallback {
        void onDismissed();
    }

    private OnDismissCallback dismissCallback;

    public MenuDialog(Context context, List<?> items, OnMenuItemClickListener listener) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.margin_15dp);
        for (int i = 0; i < items.size(); i++) {
            final Object item = items.get(i);
            final int index = i;
            TextView row = new TextView(context);
            row.setText(String.valueOf(item));
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> listener.onMenuItemClick(this, item, v, index));
            list.addView(row);
        }
        setContentView(list);
        // A Dialog keeps only one dismiss listener, so a caller that sets another here stops the
        // stored callbacks from running.
        setOnDismissListener(this);
    }

    public void dismiss(OnDismissCallback callback) {
        this.dismissCallback = callback;
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The callback is cleared before it runs, so it fires at most once, and a later plain
        // dismiss or cancel runs nothing.
        OnDismissCallback callback = dismissCallback;
        dismissCallback = null;
        if (callback != null) {
            callback.onDismissed();
        }
    }
}
