/*
 * Turns height-only size changes of this layout into keyboard events. It relies on the window
 * being resized when the keyboard opens or closes.
 */
package cn.brivovia.library.uilib.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A page root that tells when the soft keyboard shows or hides, seen as the window shrinking or
 * growing back: state -1 (shown) or -2 (hidden), with the keyboard's height.
 */
public class InputMethodRelativeLayout extends RelativeLayout {

    public interface OnKeyboardStateChangedListener {
        void onKeyboardStateChanged(int state, int height);
    }

    private OnKeyboardStateChangedListener onKeyboardStateChangedListener;

    public InputMethodRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardStateChangedListener(OnKeyboardStateChangedListener listener) {
        this.onKeyboardStateChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // the first layout and a turned screen are no keyboard change
        if (onKeyboardStateChangedListener == null || oldh == 0 || w != oldw || h == oldh) {
            return;
        }
        // The size of the change is reported as the keyboard height. For example, a change from
        // 1800 to 1100 px reports -1 with 700, and growing back reports -2 with 700.
        if (h < oldh) {
            onKeyboardStateChangedListener.onKeyboardStateChanged(-1, oldh - h);
        } else {
            onKeyboardStateChangedListener.onKeyboardStateChanged(-2, h - oldh);
        }
    }
}
