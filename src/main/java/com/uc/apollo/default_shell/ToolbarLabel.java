/*
 * Lays out the icon and label of a toolbar item in a large or a small variant chosen at
 * construction, converting every dimension through DensityUtil.dpToPx. The small variant also sets
 * the label's text size in pixels from 20 dp.
 */
package com.uc.apollo.default_shell;

import cn.brivovia.library.util.DensityUtil;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

final class ToolbarLabel extends IconLabelView {
    /**
     * Read by both layout factories. The initializer and the constructor's assignment run only
     * after super(context) returns, so a factory called during the superclass constructor sees
     * false.
     */
    private boolean large = true;

    public ToolbarLabel(Context context, boolean large) {
        super(context);
        this.large = large;
        if (!large) {
            float textSize = DensityUtil.dpToPx(getContext(), 20.0F);
            this.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    @Override
    protected final LinearLayout.LayoutParams createIconParams() {  
        // The large variant gives a 40 dp square icon with 14 dp left and 9 dp right margins, and
        // the small variant gives 22 dp with 10 dp and 9 dp. In both cases the icon is centered.
        int leftMargin = 0;  
        int rightMargin = 0;  
        int iconSize = 0;  
        if (this.large) {  
            leftMargin = DensityUtil.dpToPx(this.getContext(), 14.0F);  
            rightMargin = DensityUtil.dpToPx(this.getContext(), 9.0F);  
            iconSize = DensityUtil.dpToPx(this.getContext(), 40.0F);  
        } else {  
            leftMargin = DensityUtil.dpToPx(this.getContext(), 10.0F);  
            rightMargin = DensityUtil.dpToPx(this.getContext(), 9.0F);  
            iconSize = DensityUtil.dpToPx(this.getContext(), 22.0F);  
        }  
  
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);  
        iconParams.setMargins(leftMargin, 0, rightMargin, 0);  
        iconParams.gravity = Gravity.CENTER;  
        return iconParams;  
    }  
  
    @Override
    protected final LinearLayout.LayoutParams createLabelParams() {
        // The label wraps its text and gets only a right margin, 14 dp when large and 10 dp when
        // small. This equals the icon's left margin, so both ends of the item are padded alike.
        int rightMargin = 0;  
        if (this.large) {  
            rightMargin = DensityUtil.dpToPx(this.getContext(), 14.0F);  
        } else {  
            rightMargin = DensityUtil.dpToPx(this.getContext(), 10.0F);  
        } 
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);  
        labelParams.gravity = Gravity.CENTER;  
        labelParams.setMargins(0, 0, rightMargin, 0);  
        return labelParams;  
    }  
}
