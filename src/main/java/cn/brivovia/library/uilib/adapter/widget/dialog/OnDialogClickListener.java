/*
 * Callback that receives both the dialog and the exact view that was clicked.
 */
package cn.brivovia.library.uilib.adapter.widget.dialog;

import android.view.View;

/**
 * Told about a click on any clickable view of a dialog's content.
 */
public interface OnDialogClickListener {
    void onClick(CustomDialog dialog, View view);
}
