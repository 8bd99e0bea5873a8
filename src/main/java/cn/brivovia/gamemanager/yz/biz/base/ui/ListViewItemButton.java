package cn.brivovia.gamemanager.yz.biz.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** An article button of the assistant's menus; it does not pass its pressed state to its parent row. */
public class ListViewItemButton extends Button {

    public ListViewItemButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        if (pressed && getParent() instanceof android.view.View && ((android.view.View) getParent()).isPressed()) {
            return;
        }
        super.setPressed(pressed);
    }
}
