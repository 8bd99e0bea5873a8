/*
 * A Runnable that holds a context and a field; run requests focus first and then asks KeyboardUtil
 * to show the keyboard for that field.
 */
package cn.brivovia.library.util;

import android.content.Context;
import android.widget.EditText;

/**
 * Focuses the field and opens the keyboard for it, once the view has been laid out.
 */
final class ShowSoftInputRunnable implements Runnable {
    private final Context context;
    private final EditText editText;

    ShowSoftInputRunnable(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    @Override
    public void run() {
        editText.requestFocus();
        KeyboardUtil.showSoftInput2(context, editText);
    }
}
