/*
 * Dialog fragment whose arguments are cached in onCreate and whose result goes straight to an
 * IResultListener set by the opener; onCreateDialog hands the freshly built dialog to the
 * onInitDialog hook before returning it.
 */
package cn.brivovia.genericframework.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import cn.brivovia.genericframework.basic.IResultListener;

/**
 * A dialog opened through the environment: its arguments are at hand as {@link #bundleArguments} and
 * {@link #sendResult} answers the listener it was opened with.
 */
public class BaseDialogFragment extends DialogFragment {

    public Bundle bundleArguments;

    private IResultListener resultListener;

    public void setResultListener(IResultListener listener) {
        this.resultListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Captured before super.onCreate, so the field stays null until onCreate runs.
        bundleArguments = getArguments();
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        onInitDialog(dialog);
        return dialog;
    }

    /** Lets a subclass set the dialog up once it is made. */
    protected void onInitDialog(Dialog dialog) {
    }

    /**
     * Calls the listener at once, one time per call; with no listener set the result is dropped.
     */
    public void sendResult(Bundle bundle) {
        if (resultListener != null) {
            resultListener.onResult(bundle);
        }
    }
}
