package cn.brivovia.gamemanager.game.gamedetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of an image gallery page, with a switch to a neighbouring gallery at its left and
 * right edge; the galleries turn both switches off.
 */
public class HorizontalSwitchView extends FrameLayout {

    public boolean leftSwitchEnabled;
    public boolean rightSwitchEnabled;

    public HorizontalSwitchView(Context context) {
        super(context);
    }

    public HorizontalSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
