/*
 * Turns a list of categories into tag buttons and keeps one tag selected across a group of
 * adapters. getView builds a fresh button for each position and records it in buttons, so
 * setSelectedIndex can restyle the buttons already built. A click clears the selection in every
 * linked adapter, selects its own position and then tells the listener. defaultTextColor is taken
 * from the button built last and is the colour an unselected tag's text returns to.
 */
package cn.brivovia.library.uilib.adapter.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import cn.brivovia.gamemanager.home.category.CategoryListener;
import cn.brivovia.gamemanager.home.category.model.CategoryInfo;

/**
 * Category tags as buttons. A tapped tag becomes the selected one (the tags of the linked adapters
 * lose theirs) and the listener hears its value (statFlag), then the click.
 */
public class CategoryTagAdapter extends BaseAdapter {
    /** Colour resource of the selected tag's text; 0 keeps the button's own. */
    public int selectedTextColor;
    /** Drawable resource of each tag's background; 0 keeps the button's own. */
    public int itemBackground;
    /** Text size in sp; 0 keeps the button's own. */
    public int textSize;
    /** The adapters whose tags form one group with these (this one included). */
    public List<CategoryTagAdapter> linkedAdapters;

    private final Context context;
    private final CategoryListener listener;
    /**
     * Replaced, not copied, by setData; it must not be null because getCount reads its size.
     */
    private List<CategoryInfo> data = new ArrayList<>();
    /**
     * Indexed by position; slots for positions not yet built hold null, which markSelected skips.
     */
    private final List<Button> buttons = new ArrayList<>();
    /**
     * -1 means no tag is selected.
     */
    private int selectedIndex = -1;
    private int defaultTextColor;

    public CategoryTagAdapter(Context context, CategoryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<CategoryInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        for (int i = 0; i < buttons.size(); i++) {
            markSelected(buttons.get(i), i == index);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CategoryInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Each tag is a button in a frame: the frame is the item view, the button takes the click. */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Button button = new Button(context);
        button.setText(getItem(position).name);
        if (textSize > 0) {
            button.setTextSize(textSize);
        }
        if (itemBackground != 0) {
            button.setBackgroundResource(itemBackground);
        }
        defaultTextColor = button.getCurrentTextColor();
        // Pads the list with nulls so that set() works when positions are built out of order; for
        // example, building position 3 first grows the list to four entries.
        while (buttons.size() <= position) {
            buttons.add(null);
        }
        buttons.set(position, button);
        markSelected(button, position == selectedIndex);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every linked adapter, this one included, is cleared before this position is
                // selected, so the tapped tag ends up the only selected one in the group.
                if (linkedAdapters != null) {
                    for (CategoryTagAdapter adapter : linkedAdapters) {
                        adapter.setSelectedIndex(-1);
                    }
                }
                setSelectedIndex(position);
                listener.onCategoryChanged(getItem(position).statFlag);
                listener.onClick(button);
            }
        });
        FrameLayout frame = new FrameLayout(context);
        frame.addView(button);
        return frame;
    }

    private void markSelected(Button button, boolean selected) {
        if (button == null) {
            return;
        }
        button.setSelected(selected);
        // The text colour changes only when a selected colour is set; an unselected tag gets
        // defaultTextColor back.
        if (selectedTextColor != 0) {
            button.setTextColor(selected ? context.getResources().getColor(selectedTextColor) : defaultTextColor);
        }
    }
}
