/*
 * Top bar built in code. The constructor adds a back button aligned to the start and a more button
 * aligned to the end, with the more button hidden at first. Both buttons forward clicks to one
 * listener, which can be set or replaced later because each click reads it at that moment. The
 * setters return this, so calls can be chained.
 */
package cn.brivovia.gamemanager.business.common.ui.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.modules.moment.R;

/**
 * A page's top bar: back on the left, "more" on the right; its background fades in with
 * setBackgroundAlpha (0 lets the content show through).
 */
public class ToolBar extends FrameLayout {

    public interface OnItemClickListener {
        void onBackClick();

        void onMoreClick();
    }

    final TextView backView;
    final TextView moreView;
    /**
     * Read on each click; while it is null, clicks are ignored.
     */
    OnItemClickListener listener;

    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This white background is the drawable that setBackgroundAlpha fades.
        setBackgroundColor(Color.WHITE);
        backView = addButton(context, R.string.toolbar_back, Gravity.START | Gravity.CENTER_VERTICAL);
        moreView = addButton(context, R.string.toolbar_more, Gravity.END | Gravity.CENTER_VERTICAL);
        moreView.setVisibility(GONE);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick();
                }
            }
        });
    }

    private TextView addButton(Context context, int text, int gravity) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        // Both buttons get the same drawable and white text; setMoreIcon later replaces the more
        // button's background.
        button.setBackgroundResource(R.drawable.toolbar_button);
        button.setTextColor(Color.WHITE);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return button;
    }

    public ToolBar setMoreVisible(boolean visible) {
        moreView.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /** Shows the icon in place of the "more" word. */
    public ToolBar setMoreIcon(int resId) {
        moreView.setText(null);
        // The icon becomes the background, so it is drawn at the button's full size.
        moreView.setBackgroundResource(resId);
        return this;
    }

    public ToolBar setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void setBackgroundAlpha(float alpha) {
        // mutate keeps the alpha change on this bar's drawable only. For example, alpha 0.5 gives
        // (int) 127.5 = 127.
        getBackground().mutate().setAlpha((int) (alpha * 255));
    }
}
