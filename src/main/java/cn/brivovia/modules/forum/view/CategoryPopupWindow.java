/*
 * Shows a full-screen popup in which the user picks a forum post category from tags built from a
 * list of Type objects. The constructor inflates the layout and fills it with a line-wrapping tag
 * layout. It then wires three listeners: CategoryButtonListener receives tag changes from the tag
 * adapter, CategoryDismissListener reports any dismissal, and CategoryClickListener reports clicks
 * on the content view. Choices and dismissals reach callers only through the public listener
 * field, which must be set for them to be heard.
 */
package cn.brivovia.modules.forum.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.brivovia.gamemanager.home.category.CategoryListener;
import cn.brivovia.gamemanager.home.category.model.CategoryInfo;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.category.CategoryTagAdapter;
import cn.brivovia.library.uilib.generic.NGLineBreakLayout;
import cn.brivovia.modules.forum.model.pojo.Type;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class CategoryPopupWindow extends PopupWindow {
    private Context context;
    private View contentView;
    private RelativeLayout blackLayer = null;
    private LinearLayout categoryContainer = null;
    /**
     * Handed to the tag adapter as its CategoryListener; since it lives as long as the popup, its
     * last reported value survives between shows.
     */
    private CategoryListener selectionListener = new CategoryButtonListener(this);
    public CategorySelectListener listener;
    public int itemWidth;
    private int itemHeight;

    public CategoryPopupWindow(Context context, ArrayList<Type> arrayList) {
        super(context);
        this.context = context;
        this.contentView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.forum_theme_category_select_layout, null);
        this.blackLayer = (RelativeLayout) this.contentView.findViewById(R.id.category_rank_relative_black_category);
        this.categoryContainer = (LinearLayout) this.contentView.findViewById(R.id.category_rank_linear_scroll_category);
        this.itemWidth = context.getResources().getDimensionPixelOffset(R.dimen.size_66);
        this.itemHeight = context.getResources().getDimensionPixelOffset(R.dimen.size_35);
        populateCategories(arrayList);
        setContentView(this.contentView);
        // The popup covers the whole screen.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus and outside touch let the popup take key input and be dismissed by touches outside
        // its window.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setAnimationStyle(R.style.forum_category_slide);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(new CategoryDismissListener(this));
        this.contentView.setOnClickListener(new CategoryClickListener(this));
    }

    private void populateCategories(ArrayList<Type> arrayList) {
        // Tags are built only once: with a null list, or a container that already has children,
        // nothing changes.
        if (arrayList != null && this.categoryContainer.getChildCount() <= 0) {
            this.categoryContainer.removeAllViews();
            List linkedList = new LinkedList();
            // Leading "default" entry before the forum's own types
            linkedList.add(new CategoryInfo("", "-9999,TYPE_TYPE_DEFAULT", this.context.getString(R.string.default_category)));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Type type = (Type) it.next();
                // Each value joins the type's id and its type with a comma, the same form as the
                // default entry's value.
                linkedList.add(new CategoryInfo("", type.id + "," + type.type, type.name));
            }
            NGLineBreakLayout nGLineBreakLayout = new NGLineBreakLayout(this.context);
            nGLineBreakLayout.reset();
            // Both spacings are 5dp. At density 2.0 that is 10px.
            nGLineBreakLayout.horizontalSpacing = nGLineBreakLayout.verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, this.context.getResources().getDisplayMetrics());
            CategoryTagAdapter categoryAdapter = new CategoryTagAdapter(this.context, this.selectionListener);
            categoryAdapter.selectedTextColor = R.color.forum_category_selected;
            // Index 0 is the default entry, so that entry starts selected.
            categoryAdapter.setSelectedIndex(0);
            List arrayList2 = new ArrayList();
            arrayList2.add(categoryAdapter);
            categoryAdapter.linkedAdapters = arrayList2;
            categoryAdapter.setData(linkedList);
            categoryAdapter.itemBackground = R.drawable.forum_native_category_grid_selector;
            categoryAdapter.textSize = 12;
            nGLineBreakLayout.setAdapter(categoryAdapter);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the tag layout takes the full width
            // and the height of its contents.
            this.categoryContainer.addView(nGLineBreakLayout, -1, -2);
        }
    }

    public interface CategorySelectListener {
        void onCategorySelected(String str, String str2);

        void onDismissed();
    }
}
