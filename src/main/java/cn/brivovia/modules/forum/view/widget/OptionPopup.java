/*
 * Builds a vertical list of tappable text rows inside a focusable PopupWindow and shows it below
 * an anchor view. Each row gets an ItemClick that holds its index and Option. A tap reports the
 * choice to the listener and then dismisses the window, which calls onDismiss and so the
 * listener's onDismissed. A selection therefore always reaches the listener before onDismissed,
 * while a tap outside gives only onDismissed.
 */
package cn.brivovia.modules.forum.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A drop-down menu of options under a view; the chosen option (its index, text and value) goes
 * to the listener, which also hears when the menu closes.
 */
public final class OptionPopup implements PopupWindow.OnDismissListener {

    public interface OnOptionSelectListener {
        void onOptionSelected(int index, String text, String value);

        void onDismissed();
    }

    /** One entry: the text shown and the value handed on. */
    public static final class Option {
        public final String text;
        public final String value;

        public Option(String text, String value) {
            this.text = text;
            this.value = value;
        }
    }

    public final PopupWindow window;
    final OnOptionSelectListener listener;

    public OptionPopup(Context context, List<Option> options, int selectedIndex, OnOptionSelectListener listener) {
        this.listener = listener;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        // Converts 12dp to pixels; at density 3.0 this is 36 px, and the value is cut to an int.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < options.size(); i++) {
            TextView item = new TextView(context);
            item.setText(options.get(i).text);
            item.setPadding(padding, padding, padding, padding);
            // Only the row at selectedIndex is highlighted. An index outside 0 to size-1, such as
            // -1, highlights no row.
            item.setTextColor(i == selectedIndex ? 0xFFF67B29 : 0xFF333333);
            item.setOnClickListener(new ItemClick(i, options.get(i)));
            list.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The last argument makes the window focusable, so it takes touch and key input while it
        // is shown.
        window = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable is set together with outside touchability, so a tap
        // outside the popup closes it.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(this);
    }

    public void show(View anchor) {
        window.showAsDropDown(anchor);
    }

    @Override
    public void onDismiss() {
        listener.onDismissed();
    }

    final class ItemClick implements View.OnClickListener {
        final int index;
        final Option option;

        ItemClick(int index, Option option) {
            this.index = index;
            this.option = option;
        }

        @Override
        public void onClick(View view) {
            // index is the option's position in the list given to the constructor, not a position
            // in the view tree.
            listener.onOptionSelected(index, option.text, option.value);
            window.dismiss();
        }
    }
}
