/*
 * An image button that draws a tinted SVG icon and recolours it to a grey level that follows the
 * toolbar's opacity.
 */
package cn.brivovia.library.uilib.adapter.messageview.box;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.generic.base.NGImageButton;
import cn.elravo.svg.SvgDrawable;
import cn.elravo.svg.SvgFactory;

/**
 * The toolbar's message box button; its icon follows the toolbar's colour.
 */
public class NGMessageBoxButton extends NGImageButton {

    private final SvgDrawable icon = SvgFactory.createDrawable(R.raw.ng_toolbar_message_icon);

    public NGMessageBoxButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageDrawable(icon);
    }

    public void updateColor(int color) {
        // The tint and invalidateSelf both go to the one drawable created with this button, so
        // every call restyles the icon already on screen.
        icon.setTintColor(color);
        icon.invalidateSelf();
    }

    /**
     * alpha 0 (toolbar see-through) draws the icon white, alpha 1 dark grey.
     */
    public void updateAlpha(float alpha) {
        // Linear in the clamped alpha: 0 gives 255, 0.5 gives 255 - 102 = 153 and 1 gives 51.
        // Values outside 0..1 are clamped first.
        int level = (int) (255 - (255 - 0x33) * Math.max(0, Math.min(1, alpha)));
        updateColor(Color.rgb(level, level, level));
    }
}
