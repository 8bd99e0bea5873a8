/*
 * A LinearLayout whose first child acts as the secondary label and whose last child acts as the
 * primary button. Both send clicks through onClick to the listener, and collapse hides the label.
 * The children are picked up in onFinishInflate, so the view must be inflated from XML with at
 * least one child before collapse or clicks work.
 */
package cn.brivovia.library.uilib.adapter.floataction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A floating button with a label beside it: its first child is the label (secondary), its last
 * the button (primary). A click on either goes to the listener; collapse folds the label away.
 */
public class FloatActionButton extends LinearLayout implements View.OnClickListener {
    private FloatActionListener listener;
    private View secondary;
    private View primary;

    public FloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        secondary = getChildAt(0);
        primary = getChildAt(getChildCount() - 1);
        secondary.setOnClickListener(this);
        primary.setOnClickListener(this);
    }

    public void setFloatActionListener(FloatActionListener listener) {
        this.listener = listener;
    }

    public void collapse() {
        secondary.setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        // With a single child, both fields hold the same view, and this check sends its clicks to
        // onPrimaryClick.
        if (view == primary) {
            listener.onPrimaryClick();
        } else {
            listener.onSecondaryClick();
        }
    }
}
