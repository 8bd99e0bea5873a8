/*
 * Touch listener for comment text that dispatches taps to clickable spans. When the finger lifts,
 * it maps the touch point to a character offset in the text layout and calls the first span there,
 * or the fallback listener when there is none. It consumes every event when the text is a
 * SpannableString and none otherwise, so other text keeps its normal touch handling.
 */
package cn.brivovia.modules.comment.view;

import android.text.Layout;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 用于点击评论上链接的监听器
 */
public final class LinkTouchListener implements View.OnTouchListener {

    /** 没有点中链接时的点击回调 */
    private View.OnClickListener listener;

    public LinkTouchListener(View.OnClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public final boolean onTouch(View textView, MotionEvent event) {
        CharSequence charsequence = null;
        // The listener must be attached to a TextView; any other view causes a ClassCastException
        // here.
        TextView tv = (TextView) textView;
        boolean handled = false;
        int action = event.getAction();
        charsequence = tv.getText();
        // Only SpannableString is handled; other Spanned types, such as SpannableStringBuilder,
        // are not consumed.
        if (charsequence instanceof SpannableString) {
            handled = true;
            // Down and move events are consumed but ignored, so a click fires only on lift.
            if (action == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Converts view coordinates to layout coordinates: subtract total padding, add
                // scroll. Example: a tap at x=120 with 20 px left padding and no scroll looks up
                // x=100 in the layout.
                x -= tv.getTotalPaddingLeft();
                y -= tv.getTotalPaddingTop();
                x += tv.getScrollX();
                y += tv.getScrollY();
                Layout layout = tv.getLayout();
                int line = layout.getLineForVertical(y);
                int offset = layout.getOffsetForHorizontal(line, x);
                SpannableString s = (SpannableString) charsequence;
                // An empty range at the offset returns the spans covering that position; if
                // several match, only the first is clicked.
                ClickableSpan[] spans = (ClickableSpan[]) s.getSpans(offset, offset, android.text.style.ClickableSpan.class);
                if (spans.length != 0) {
                    spans[0].onClick(tv);
                } else if (listener != null) {
                    listener.onClick(textView);
                }
            }
        }
        return handled;
    }

}
