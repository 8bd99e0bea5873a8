/*
 * Styles the title of tabs that use a custom view. The selected tab gets bold text in base_main,
 * an unselected tab plain text in color_66, and reselecting applies the selected style again. Tabs
 * without a custom view are left alone. A custom view is expected to hold a text view with the id
 * tab_title.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import android.support.design.widget.TabLayout;

public final class TabTextStyleListener implements TabLayout.OnTabSelectedListener {

    /**
     * Used only to resolve the two colours.
     */
    Context context;

    public TabTextStyleListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        final View view = tab.customView;
        if (view != null) {
            TextView textView = (TextView) view.findViewById(R.id.tab_title);
            textView.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            textView.setTextColor(ContextCompat.getColor(context, R.color.base_main));
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        final View view = tab.customView;
        if (view != null) {
            TextView textView = (TextView) view.findViewById(R.id.tab_title);
            textView.getPaint().setTypeface(Typeface.DEFAULT);
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_66));
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // Same as onTabSelected, so the selected style holds on repeated taps.
        final View view = tab.customView;
        if (view != null) {
            TextView textView = (TextView) view.findViewById(R.id.tab_title);
            textView.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            textView.setTextColor(ContextCompat.getColor(context, R.color.base_main));
        }
    }
}
