/*
 * Collects dialog settings in public fields and applies them in create, which makes a new
 * CustomDialog on every call. By default the dialog can be cancelled, can be cancelled by a touch
 * outside, sits centred and wraps its content.
 */
package cn.brivovia.library.uilib.adapter.widget.dialog.builder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.brivovia.library.uilib.adapter.widget.dialog.CustomDialog;
import cn.brivovia.library.uilib.adapter.widget.dialog.OnDialogClickListener;

/**
 * Settings of a {@link CustomDialog}: its content view, click listener, cancel behaviour, size and
 * place on screen.
 */
public class DialogBuilder<T extends CustomDialog> {

    public final Context context;
    public View contentView;
    public OnDialogClickListener clickListener;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public boolean fullScreen;
    public DialogGravity gravity = DialogGravity.CENTER;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public CustomDialog create() {
        // contentView and clickListener go straight to the dialog's constructor, which walks the
        // view tree for clicks at that moment.
        CustomDialog dialog = new CustomDialog(context, contentView, clickListener);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        // Gravity and full-screen size are set on the window, so they are skipped when the dialog
        // has none. MATCH_PARENT on both sides stretches the dialog over the whole screen.
        if (window != null) {
            window.setGravity(gravity.gravity);
            if (fullScreen) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        return dialog;
    }
}
