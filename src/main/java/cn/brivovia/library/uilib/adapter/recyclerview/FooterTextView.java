package cn.brivovia.library.uilib.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One line of centred grey text used as a list footer (loading, error, no more).
 */
public class FooterTextView extends TextView {

    public FooterTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setFooterText(int resId) {
        setText(resId);
    }
}
