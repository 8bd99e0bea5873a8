/*
 * Builds a title-less dialog around the given content view. When a listener is supplied, it walks
 * the whole view tree once at construction and routes the clicks of clickable views to that
 * listener.
 */
package cn.brivovia.library.uilib.adapter.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog showing the content view its {@link cn.brivovia.library.uilib.adapter.widget.dialog.builder.DialogBuilder}
 * was given; every clickable view of the content reports its clicks to the click listener.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View contentView, OnDialogClickListener clickListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        if (clickListener != null) {
            forwardClicks(contentView, clickListener);
        }
    }

    /**
     * Depth-first walk over the content. Only views that are clickable at construction are wired,
     * and their existing click listeners are replaced. Views added to the content later get no
     * forwarding.
     */
    private void forwardClicks(View view, final OnDialogClickListener clickListener) {
        if (view.isClickable()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(CustomDialog.this, v);
                }
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                forwardClicks(group.getChildAt(i), clickListener);
            }
        }
    }
}
