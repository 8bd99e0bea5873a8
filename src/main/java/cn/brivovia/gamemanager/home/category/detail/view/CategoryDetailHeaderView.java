/*
 * Stacks a horizontal sub-category strip above the filter view and turns a pick in either into the
 * one switch notification the presenter listens for. A sub-category tap sends its flag under
 * "cateTag". An option change arrives as "category_option_change" and is re-sent under "option".
 * Back handling resets the filters through the statement view and sends the defaults the same way.
 */
package cn.brivovia.gamemanager.home.category.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.home.category.surface.model.CategorySelectItemData;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;

/**
 * The top of the category detail page: the category's sub-categories (the first one is the whole
 * category) and its filter conditions. A change of either asks for the games again
 * ("category_statement_switch").
 */
public class CategoryDetailHeaderView extends LinearLayout implements EventListener {

    /**
     * While this is null the adapter shows no items. Its selectSubCateFlag records the
     * sub-category now chosen.
     */
    CategorySelectItemData categoryData;
    SubCategoryAdapter subCategoryAdapter;
    final RecyclerView subCategoryList;
    final CategoryStatementView statementView;

    public CategoryDetailHeaderView(Context context) {
        this(context, null);
    }

    public CategoryDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        subCategoryList = new RecyclerView(context);
        subCategoryList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addView(subCategoryList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        statementView = new CategoryStatementView(context);
        addView(statementView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The statement view registers for the same name. One option click therefore recolors the
        // options there and reloads the games through this view.
        EventCenter.getInstance().getEnvironment().registerNotification("category_option_change", this);
    }

    /** Back first puts chosen filters back to their defaults (and reloads); true when it did. */
    boolean handleBackPressed() {
        // If every condition is already on its default, nothing is sent and back is left to the
        // caller.
        if (!statementView.resetOptions()) {
            return false;
        }
        // resetOptions changes only the models, so the colors have to be redrawn here.
        statementView.refreshSelection();
        // This sends the options with every condition on its first option, so the presenter
        // reloads from page 1 with the defaults.
        switchStatement("option", statementView.getOption());
        return true;
    }

    /**
     * Each bundle holds one key, so the presenter updates only the field named and keeps the other
     * as it was.
     */
    static void switchStatement(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        EventCenter.getInstance().getEnvironment().sendNotification(new EventMessage("category_statement_switch", bundle));
    }

    @Override
    public void onNotify(EventMessage message) {
        // The bundle is read without a null check. Clicks in the statement view always send one
        // carrying "option".
        switchStatement("option", message.bundle.getString("option"));
    }

    /** The sub-categories; the chosen one (categoryData.selectSubCateFlag) is marked. */
    final class SubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final Context context;

        SubCategoryAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // The count is zero until categoryData is set, so the strip can be attached before the
            // category arrives.
            return categoryData == null ? 0 : categoryData.subCategorys.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView nameView = new TextView(context);
            nameView.setPadding(24, 12, 24, 12);
            return new RecyclerView.ViewHolder(nameView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CategorySelectItemData.SubCategory sub = categoryData.subCategorys.get(position);
            TextView nameView = (TextView) holder.itemView;
            // Only a first entry with an empty name gets the home_category_all string. Names ""
            // and "RPG" show as that string and "RPG".
            nameView.setText(position == 0 && sub.name.isEmpty() ? context.getString(R.string.home_category_all) : sub.name);
            // An entry is marked when its flag equals the chosen flag. A null flag never matches,
            // so an entry without one is never marked.
            nameView.setTextColor(sub.statFlag != null && sub.statFlag.equals(categoryData.selectSubCateFlag) ? CategoryStatementView.COLOR_SELECTED : Color.DKGRAY);
            nameView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is set first, then the whole strip is rebound so the old mark
                    // clears, then the games reload for this flag.
                    categoryData.selectSubCateFlag = sub.statFlag;
                    notifyDataSetChanged();
                    switchStatement("cateTag", sub.statFlag);
                }
            });
        }
    }
}
