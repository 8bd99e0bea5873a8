/*
 * Draws a rounded outline stroked in the same colour as the text, and applyColor keeps the two in
 * step. The starting colour is the text colour from the XML attributes.
 */
package cn.brivovia.library.uilib.generic;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button drawn as a rounded outline in its text colour; {@link #setStyle(int)} switches the
 * colour to the one of a style (e.g. R.style.NGBorderButton_NormalStyle or _WeakStyle).
 */
public class NGBorderButton extends Button {

    private final GradientDrawable border = new GradientDrawable();

    public NGBorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(border);
        applyColor(getCurrentTextColor());
    }

    public void setStyle(int styleRes) {
        TypedArray a = getContext().obtainStyledAttributes(styleRes, new int[]{android.R.attr.textColor});
        // Dark gray is used when the style sets no text colour.
        applyColor(a.getColor(0, Color.DKGRAY));
        a.recycle();
    }

    private void applyColor(int color) {
        setTextColor(color);
        // The stroke is one dp rounded down, but at least 1 px: density 1.5 gives 1 px and 3.0
        // gives 3 px.
        border.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), color);
    }
}
