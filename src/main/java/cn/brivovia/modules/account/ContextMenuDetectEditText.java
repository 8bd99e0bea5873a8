/*
 * EditText that reports cut and paste choices from its text context menu to an optional clipboard
 * listener before the normal handling runs. It also records every text watcher added through it,
 * so clearTextWatchers can remove them all at once.
 */
package cn.brivovia.modules.account;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;

public class ContextMenuDetectEditText extends EditText
{
    private ArrayList<TextWatcher> textWatchers = new ArrayList<TextWatcher>();
    /**
     * Optional. When it is null, menu actions are not reported.
     */
    public ClipboardListener clipboardListener;

    public ContextMenuDetectEditText(Context context) { super(context); }

    public ContextMenuDetectEditText(Context context, AttributeSet attrs) { super(context, attrs); }

    public ContextMenuDetectEditText(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public boolean onTextContextMenuItem(int id)
    {
        // The listener is called before super performs the action, so it runs while the text is
        // still unchanged. Other menu ids go straight to super.
        if (this.clipboardListener != null) {
            switch (id) {
                case android.R.id.cut:
                    this.clipboardListener.onCut();
                    break;
                case android.R.id.paste:
                    this.clipboardListener.onPaste();
                    break;
            }
        }
        return super.onTextContextMenuItem(id);
    }


    /**
     * Records the watcher before registering it, so clearTextWatchers can detach it later.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        getTextWatchers().add(watcher);
        super.addTextChangedListener(watcher);
    }

    public void removeTextChangedListener(TextWatcher watcher) {
        ArrayList<TextWatcher> mTextWatchers = getTextWatchers();
        // indexOf uses equals, and only the first matching entry is removed from the list. super
        // removes the watcher from the view as well.
        int i = mTextWatchers.indexOf(watcher);
        if (i >= 0) {
            mTextWatchers.remove(i);
        }
        super.removeTextChangedListener(watcher);
    }

    /**
     * Detaches every recorded watcher from the view, then empties the list.
     */
    public final void clearTextWatchers() {
        ArrayList<TextWatcher> mTextWatchers = getTextWatchers();
        for (TextWatcher watcher : mTextWatchers) {
            super.removeTextChangedListener(watcher);
        }
        mTextWatchers.clear();
    }

    // lazily created, since the super constructor may add watchers before field initialization
    private ArrayList<TextWatcher> getTextWatchers() {
        if (this.textWatchers == null) {
            this.textWatchers = new ArrayList<TextWatcher>();
        }
        return this.textWatchers;
    }
}
