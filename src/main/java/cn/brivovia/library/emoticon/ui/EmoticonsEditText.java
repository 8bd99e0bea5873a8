/*
 * Extends EditText to report insertions. onTextChanged passes each change that adds characters to
 * an optional listener, with the full new text and the start and length of the inserted run.
 */
package cn.brivovia.library.emoticon.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The edit box of the emoticon editors: it tells its listener of each piece of text put in (typed,
 * pasted or set), with where it starts and how long it is.
 */
public class EmoticonsEditText extends EditText {

    public interface OnTextInputListener {
        /** source is the whole text after the input; the input is source[start, start + count). */
        void onTextInput(CharSequence source, int start, int count);
    }

    private OnTextInputListener onTextInputListener;

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTextInputListener(OnTextInputListener listener) {
        this.onTextInputListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Pure deletions have lengthAfter 0 and are not reported. A replacement is reported with
        // its new length: replacing "ab" at index 3 with "xyz" gives start 3 and count 3. A
        // listener set later misses any earlier input.
        if (onTextInputListener != null && lengthAfter > 0) {
            onTextInputListener.onTextInput(text, start, lengthAfter);
        }
    }
}
