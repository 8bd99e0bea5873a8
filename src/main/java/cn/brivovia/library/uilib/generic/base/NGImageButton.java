/*
 * An ImageButton built from layout attributes whose background is replaced by colour 0, fully
 * transparent, so only its image draws.
 */
package cn.brivovia.library.uilib.generic.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * An icon button with no frame of its own.
 */
public class NGImageButton extends ImageButton {

    public NGImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0);
    }
}
