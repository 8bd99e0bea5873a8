/*
 * Styles one tag view: every tag gets the same background and text colour, and only the selected
 * state depends on type.
 */
package cn.brivovia.library.util;

import android.content.Context;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;

/**
 * The look of an interest tag: type -1 shows it unchecked, a hobby type shows it checked.
 */
public final class TagStyleUtil {
    private TagStyleUtil() {
    }

    public static void applyStyle(int type, TextView view, Context context) {
        view.setBackgroundResource(R.drawable.tags_tag_bg);
        view.setTextColor(context.getResources().getColor(R.color.color_333333));
        // Any type other than -1, including 0, marks the tag selected.
        view.setSelected(type != -1);
    }
}
