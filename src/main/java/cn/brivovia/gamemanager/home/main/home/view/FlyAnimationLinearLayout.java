/*
 * A LinearLayout subclass with no behaviour of its own. Its constructors pass to LinearLayout, and
 * the two-argument one lets layouts inflate it as a page root.
 */
package cn.brivovia.gamemanager.home.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The root of a page of lists whose game icons fly to the toolbar's download button (see
 * {@link FlyAnimationHelper}).
 */
public class FlyAnimationLinearLayout extends LinearLayout {

    public FlyAnimationLinearLayout(Context context) {
        super(context);
    }

    public FlyAnimationLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
