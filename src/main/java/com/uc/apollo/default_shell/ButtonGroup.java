/*
 * Bundles a context and a target LinearLayout with an initially empty list of views, plus
 * package-visible layout parameters, an icon and a selected flag that callers set directly.
 */
package com.uc.apollo.default_shell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

final class ButtonGroup {
    private Context context;
    private LinearLayout container;

    LinearLayout.LayoutParams layoutParams;

    Drawable icon;
    boolean selected;
    private List<View> views;

    public ButtonGroup(final Context context, final LinearLayout linearLayout) {
        this.context = context;
        this.container = linearLayout;
        this.views = new ArrayList<View>();
    }

}
